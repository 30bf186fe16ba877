/*
 * Drives an AI mechanic chat screen by holding the open chat in one LiveData and the list of past
 * chats in another, and by turning GraphQL chat replies into AiMechanicSession objects. A chat
 * starts either from initialSession, which puts a local placeholder in state, or from
 * startExistingSession, which fetches a stored chat. Sending then goes through requestNewSession
 * for the first message of a placeholder, or postMessage afterwards. Each network call runs in
 * viewModelScope on the injected dispatcher through performGraphQlMutation or performGraphQlQuery,
 * which reduce an Apollo reply to Response.Success or Response.Error before the state is updated.
 * Engagement events, Mixpanel image counts and a persisted rating flag are recorded alongside.
 */
package com.jalrirel.android.repairtools.aimechanic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.CreateChatMutation
import com.jalrirel.android.graphqlapi.internal.GetChatMutation
import com.jalrirel.android.graphqlapi.internal.GetChatsQuery
import com.jalrirel.android.graphqlapi.internal.UpdateChatMutation
import com.jalrirel.android.graphqlapi.internal.UpdateChatSessionStateMutation
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment
import com.jalrirel.android.graphqlapi.internal.type.CreateChatInput
import com.jalrirel.android.graphqlapi.internal.type.CreateInput
import com.jalrirel.android.graphqlapi.internal.type.Generation
import com.jalrirel.android.graphqlapi.internal.type.GetChatInput
import com.jalrirel.android.graphqlapi.internal.type.MessageDocumentsCreateInput
import com.jalrirel.android.graphqlapi.internal.type.Mime
import com.jalrirel.android.graphqlapi.internal.type.SessionState
import com.jalrirel.android.graphqlapi.internal.type.UpdateChatInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateChatSessionStateInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateSessionStateInput
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession.Message
import com.jalrirel.android.repairtools.aimechanic.ui.AiMechanicEngagement
import com.jalrirel.android.session.SessionClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.time.Instant

/**
 * Holds the screen state for one chat plus the chat list; every state change goes through setState
 * or setChatsState, so observers of stateLD and chatsStateLD see each step.
 */
class AiMechanicViewModel internal constructor(
    private val device: Device,
    private val sessionClient: SessionClient,
    private val dispatcher: CoroutineDispatcher,
    private val engagement: AiMechanicEngagement,
    private val graphQlClient: GraphQlClient,
    private val persistenceService: PersistenceService,
    private val mixpanel: Mixpanel,
) : ViewModel() {
    /**
     * Phases of the open chat: the states that carry a session keep it across sending and failure,
     * so the screen can keep showing messages and can retry a failed send with the same text and
     * images.
     */
    sealed class State {
        data class HasSession(val session: AiMechanicSession) : State()
        data object Rest : State()

        data class PostingChat(
            val session: AiMechanicSession,
            val newMessage: String,
        ) : State()

        data class PostingChatFailed(
            val session: AiMechanicSession,
            val newMessage: String,
            val images: List<String>
        ) : State()

        data object RequestingSession : State()
        data object RequestingSessionFailed : State()

        /**
         * Gives the session for HasSession, PostingChat and PostingChatFailed and null otherwise;
         * postMessage, requestNewSession, rateChat, reportChat and abandonChat do nothing or skip
         * the server call when this is null.
         */
        fun currentSession(): AiMechanicSession? = when (this) {
            is HasSession -> session
            is PostingChat -> session
            is PostingChatFailed -> session

            RequestingSession,
            RequestingSessionFailed,
            Rest -> null
        }
    }

    /**
     * Load status of the past-chat list, set by loadChats and rewritten locally by markChatRead.
     */
    sealed class ChatsState {
        data object Failed : ChatsState()
        data class Loaded(val chats: List<AiMechanicSession>) : ChatsState()
        data object Loading : ChatsState()
        data object Rest : ChatsState()
    }

    private val mutableChatsState = MutableLiveData<ChatsState>()
    private val mutableStateLD = MutableLiveData<State>()

    /**
     * A logger is looked up again on each access, since this is a getter rather than a stored
     * field.
     */
    private val tagged: Logger
        get() = LogManager.getLogger("AI Mechanic View Model")

    internal fun setChatsState(state: ChatsState) {
        mutableChatsState.value = state
    }

    private fun setRest() {
        setState(State.Rest)
    }

    internal fun setState(state: State) {
        mutableStateLD.value = state
    }

    /**
     * Builds the app model from a GraphQL chat fragment; the role text is upper-cased and matched
     * by enum valueOf, so "system" becomes SYSTEM and a role with no matching constant throws
     * IllegalArgumentException; a null message list becomes an empty one.
     */
    internal fun toAiMechanicSession(chat: ChatFragment, isNewSession: Boolean): AiMechanicSession {
        // The staff flag comes from the cached session, and a missing session or user counts as
        // not staff.
        val isStaff = sessionClient.cachedSession?.user?.isStaff() == true

        return AiMechanicSession(
            id = chat.id,
            messages = (chat.messages?.map { message ->
                Message(
                    id = message.id,
                    message = message.message,
                    role = Message.Role.valueOf(message.role.uppercase()),
                    createdAt = message.createdAt,
                    documents = message.documents?.map { document ->
                        Message.MessageDocument(
                            createdAt = document.createdAt,
                            url = document.url,
                            mimeType = when (document.mimeType) {
                                // JPEG and PNG documents both map to the single IMAGE type.
                                Mime.image_jpeg, Mime.image_png -> Message.MessageDocument.MimeType.IMAGE
                                Mime.UNKNOWN__ -> Message.MessageDocument.MimeType.UNKNOWN
                            },
                        )
                    }
                )
            } ?: emptyList())
                // system messages are only shown to staff users
                .filter { message ->
                    message.role != Message.Role.SYSTEM || isStaff
                },
            previewText = chat.previewText,
            subjectText = chat.subjectText,
            createdAt = chat.createdAt,
            updatedAt = chat.updatedAt,
            isNewSession = isNewSession,
            state = toChatState(chat.sessionState),
            vehicleId = chat.vehicleId,
            pullEventId = chat.scanId,
            generation = when (chat.scanGeneration) {
                // The scan generation is optional, and an unknown or missing generation leaves the
                // session's generation null.
                Generation.legacy -> PullEvent.Generation.LEGACY
                Generation.omni -> PullEvent.Generation.OMNI
                Generation.UNKNOWN__ -> null
                null -> null
            },
            issueId = chat.issueId,
        )
    }

    /**
     * Maps each server session state one to one, with the Apollo UNKNOWN__ case becoming UNKNOWN.
     */
    private fun toChatState(sessionState: SessionState) = when (sessionState) {
        SessionState.abandoned -> AiMechanicSession.ChatState.ABANDONED
        SessionState.closed -> AiMechanicSession.ChatState.CLOSED
        SessionState.locked -> AiMechanicSession.ChatState.LOCKED
        SessionState.open -> AiMechanicSession.ChatState.OPEN
        SessionState.unread -> AiMechanicSession.ChatState.UNREAD
        SessionState.UNKNOWN__ -> AiMechanicSession.ChatState.UNKNOWN
    }

    /**
     * Sends only the number of images to Mixpanel, never their data.
     */
    private fun trackImages(images: List<String>) {
        mixpanel.trackEvent("ai mechanic sent image") {
            put("count", images.size)
        }
    }

    /**
     * Moves the screen to Rest at once and tells the server the chat is abandoned in the
     * background; the result is only logged, so the screen does not wait for or react to it.
     */
    fun abandonChat() {
        // The session must be read before setRest, because Rest carries no session.
        val session = stateLD.value?.currentSession()
        setRest()

        if (session != null) {
            val mutation = UpdateChatSessionStateMutation(
                input = UpdateChatSessionStateInput(
                    params = UpdateSessionStateInput(
                        id = session.id,
                        sessionState = SessionState.abandoned
                    )
                )
            )

            // Fire-and-forget: an error is logged and not retried.
            viewModelScope.launch(dispatcher) {
                val result = performGraphQlMutation(mutation)

                when (result) {
                    is Response.Error -> tagged.i("abandonChat failed")
                    is Response.Success -> tagged.i("abandonChat success")
                }
            }
        }
    }

    val chatsStateLD: LiveData<ChatsState>
        get() = mutableChatsState

    /**
     * Reads true when nothing is stored yet, because only a stored false makes the comparison
     * fail.
     */
    var shouldRateAiChat: Boolean
        get() = persistenceService.getSingle(
            SHOULD_RATE_CHAT_KEY,
            Boolean::class.java,
        ) != false
        set(value) = persistenceService.setSingle(
            SHOULD_RATE_CHAT_KEY,
            value,
            Boolean::class.java,
        )

    val stateLD: LiveData<State>
        get() = mutableStateLD

    /**
     * Starts a chat locally without a server call; the placeholder session carries the vehicle,
     * scan, generation and issue so requestNewSession can send them with the first message.
     */
    fun initialSession(
        vehicleId: Int?,
        pullId: Int?,
        generation: PullEvent.Generation?,
        issueId: Int?,
    ) {
        // This value is replaced straight away by HasSession below.
        setState(State.RequestingSession)

        setState(
            State.HasSession(
                session = AiMechanicSession(
                    id = -1, // initial session doesn't have an id
                    messages = emptyList(),
                    previewText = null,
                    subjectText = null,
                    createdAt = Instant.now(),
                    updatedAt = Instant.now(),
                    isNewSession = true,
                    state = AiMechanicSession.ChatState.OPEN,
                    vehicleId = vehicleId,
                    pullEventId = pullId,
                    generation = generation,
                    issueId = issueId,
                )
            )
        )
    }

    /**
     * Fetches all chats and publishes them as Loading, then Loaded or Failed.
     */
    fun loadChats() {
        setChatsState(ChatsState.Loading)

        viewModelScope.launch(dispatcher) {
            val result = performGraphQlQuery(
                query = GetChatsQuery()
            )

            // Only chats for which at least one message reports isUserMessage are kept, and the
            // rest are ordered by updatedAt, newest first.
            when (result) {
                is Response.Error -> setChatsState(ChatsState.Failed)
                is Response.Success -> setChatsState(
                    ChatsState.Loaded(
                        chats = result.value.getChats
                            .map { chat ->
                                toAiMechanicSession(
                                    chat = chat.chatFragment,
                                    isNewSession = false
                                )
                            }
                            .filter { session ->
                                session.messages.any { message ->
                                    message.isUserMessage
                                }
                            }
                            .sortedByDescending { session ->
                                session.updatedAt
                            }
                    ),
                )
            }
        }
    }

    /**
     * Works only on a Loaded list and returns silently otherwise; the chat with the given id is
     * swapped for a copy with state ABANDONED and the list is sorted again by updatedAt.
     */
    fun markChatRead(sessionId: Int) {
        val currentState = chatsStateLD.value as? ChatsState.Loaded ?: return
        val updatedChat = currentState.chats.firstOrNull { it.id == sessionId }?.copy(
            state = AiMechanicSession.ChatState.ABANDONED
        )
        // When no chat has this id, updatedChat is null and filterNotNull drops it, so the list
        // stays the same apart from the re-sort.
        val updatedChats = (currentState.chats.filterNot { it.id == sessionId } + updatedChat)
            .filterNotNull()
            .sortedByDescending { it.updatedAt }

        setChatsState(ChatsState.Loaded(chats = updatedChats))
    }

    /**
     * Sends a follow-up message in the current chat; with no current session the call does nothing
     * and nothing is tracked.
     */
    fun postMessage(
        conversation: String,
        images: List<String>,
    ) {
        stateLD.value?.currentSession()?.let { session ->
            engagement.askedAIMechanicQuestion(conversation, session)

            if (images.isNotEmpty()) {
                trackImages(images)
            }

            // PostingChat keeps the session and the text, so the screen can show the pending
            // message while the request runs.
            setState(State.PostingChat(session, conversation))

            // The message goes to the chat's server id, and every image string is sent as a
            // document declared as JPEG.
            val mutation = UpdateChatMutation(
                input = UpdateChatInput(
                    params = UpdateInput(
                        id = session.id,
                        message = conversation,
                        documents = Optional.present(images.map {
                            MessageDocumentsCreateInput(
                                data = it,
                                mimeType = Mime.image_jpeg,
                            )
                        })
                    )
                )
            )

            // Uses a 45-second timeout instead of the 15-second default used by the other calls.
            viewModelScope.launch(dispatcher) {
                val result = performGraphQlMutation(
                    mutation = mutation,
                    timeoutSeconds = 45,
                )

                when (result) {
                    is Response.Error -> {
                        // The failed state keeps the text and images so the same send can be
                        // retried.
                        setState(State.PostingChatFailed(session, conversation, images))
                        tagged.i("postMessage failed")
                    }
                    is Response.Success -> {
                        // A success reply without a chat is treated like an error below.
                        val chat = result.value.updateChat?.chat?.chatFragment

                        if (chat != null) {
                            // The session's isNewSession flag is carried over from the session
                            // that was sent, not taken from the server.
                            setState(
                                State.HasSession(toAiMechanicSession(chat, session.isNewSession))
                            )

                            tagged.i("postMessage success")
                        } else {
                            setState(State.PostingChatFailed(session, conversation, images))
                            tagged.i("postMessage failed")
                        }
                    }
                }
            }
        }
    }

    /**
     * Rating is only recorded through engagement, and only while a session is present.
     */
    fun rateChat(rating: Int) {
        stateLD.value?.currentSession()?.let { session ->
            engagement.rateAIMechanicChat(rating, session)
        }
    }

    /**
     * Reloads a chat from the server, using the GetChat mutation, and replaces the open chat with
     * the reply; errors and empty replies are only logged and leave the state as it was.
     */
    fun refreshSession(sessionId: Int, newSession: Boolean) {
        val mutation = GetChatMutation(
            input = GetChatInput(
                id = sessionId,
            )
        )

        viewModelScope.launch(dispatcher) {
            val result = performGraphQlMutation(mutation)

            // A reply arriving after the screen went to Rest, for example after abandonChat, is
            // dropped so that it does not reopen the chat.
            when (result) {
                is Response.Error -> tagged.i("refreshSession failed")
                is Response.Success -> if (stateLD.value !is State.Rest) {
                    val chat = result.value.getChat?.chat?.chatFragment

                    if (chat != null) {
                        setState(State.HasSession(toAiMechanicSession(chat, newSession)))
                        tagged.i("refreshSession success")
                    } else {
                        tagged.i("refreshSession failed")
                    }
                }
            }
        }
    }

    /**
     * Reports are passed to engagement together with the current session, if there is one.
     */
    fun reportChat(option: AiMechanicEngagement.ReportAIMechanicOption, reportText: String) {
        stateLD.value?.currentSession()?.let { session ->
            engagement.reportAIMechanicChat(option, reportText, session)
        }
    }

    /**
     * Creates the chat on the server from the placeholder set by initialSession, using the given
     * message as its first message; the callback runs only when a chat comes back.
     */
    fun requestNewSession(
        vehicleId: Int?,
        pullId: Int?,
        generation: PullEvent.Generation?,
        issueId: Int?,
        initialMessage: String,
        startLoopOnSuccess: () -> Unit,
        images: List<String>,
    ) {
        // The current session is only used as the PostingChat and failure payload; its id of -1 is
        // not sent.
        stateLD.value?.currentSession()?.let { session ->
            engagement.startedAIMechanicSession()

            if (images.isNotEmpty()) {
                trackImages(images)
            }

            setState(State.PostingChat(session, initialMessage))

            // The generation is turned into its GraphQL form only when one is given.
            val graphqlGeneration = generation?.toGraphQlGeneration()
            // presentIfNotNull omits each null id from the input, while documents and appVersion
            // are always sent, the version as "Android v" followed by device.appVersion.
            val mutation = CreateChatMutation(
                input = CreateChatInput(
                    params = CreateInput(
                        message = initialMessage,
                        documents = Optional.present(images.map {
                            MessageDocumentsCreateInput(
                                data = it,
                                mimeType = Mime.image_jpeg,
                            )
                        }),
                        appVersion = Optional.present("Android v${device.appVersion}"),
                        issueId = Optional.presentIfNotNull(issueId),
                        vehicleId = Optional.presentIfNotNull(vehicleId),
                        scanId = Optional.presentIfNotNull(pullId),
                        scanGeneration = Optional.presentIfNotNull(graphqlGeneration),
                    )
                )
            )

            viewModelScope.launch(dispatcher) {
                val result = performGraphQlMutation(
                    mutation = mutation,
                    timeoutSeconds = 45,
                )

                when (result) {
                    is Response.Error -> {
                        tagged.i("requestNewSession failed")
                        setState(State.PostingChatFailed(session, initialMessage, images))
                    }
                    is Response.Success -> {
                        val chat = result.value.createChat?.chat?.chatFragment

                        // The created chat replaces the placeholder with isNewSession true, and
                        // only then is startLoopOnSuccess called.
                        if (chat != null) {
                            setState(State.HasSession(toAiMechanicSession(chat, true)))
                            startLoopOnSuccess()
                            tagged.i("requestNewSession success")
                        } else {
                            setState(State.PostingChatFailed(session, initialMessage, images))
                            tagged.i("requestNewSession failed")
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a stored chat by id, showing RequestingSession until the server replies.
     */
    fun startExistingSession(sessionId: Int) {
        // A fetched chat is always marked as not new.
        setState(State.RequestingSession)

        val mutation = GetChatMutation(
            input = GetChatInput(
                id = sessionId,
            )
        )

        viewModelScope.launch(dispatcher) {
            val result = performGraphQlMutation(mutation)

            when (result) {
                is Response.Error -> {
                    tagged.i("startExistingSession failed")
                    // The failure is shown for a transport or GraphQL error, and also for a reply
                    // without a chat.
                    setState(State.RequestingSessionFailed)
                }
                is Response.Success -> {
                    val chat = result.value.getChat?.chat?.chatFragment

                    if (chat != null) {
                        setState(State.HasSession(toAiMechanicSession(chat, false)))
                        tagged.i("startExistingSession success")
                    } else {
                        setState(State.RequestingSessionFailed)
                        tagged.i("startExistingSession failed")
                    }
                }
            }
        }
    }

    /**
     * Creates an Apollo client with the given timeout for each call and runs the mutation; only
     * ApolloException is caught and turned into Response.Error, while other exceptions propagate
     * to the caller.
     */
    private suspend fun <D : Mutation.Data> performGraphQlMutation(
        mutation: Mutation<D>,
        timeoutSeconds: Int = 15,
    ): Response<D> = try {
        graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
        graphQlClient.createApolloClient(timeoutSeconds).mutation(mutation).execute().toResponse()
    } catch (e: ApolloException) {
        graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
        Response.Error(e)
    }

    /**
     * Same flow as performGraphQlMutation but for queries, used by loadChats.
     */
    private suspend fun <D : Query.Data> performGraphQlQuery(
        query: Query<D>,
        timeoutSeconds: Int = 15,
    ): Response<D> = try {
        graphQlClient.tagged.d("GraphQl query: ${query.name()}")
        graphQlClient.createApolloClient(timeoutSeconds).query(query).execute().toResponse()
    } catch (e: ApolloException) {
        graphQlClient.tagged.e("Apollo error: ${query.name()}: ${e.message}")
        Response.Error(e)
    }

    // the first GraphQL error wins; a response without data and errors is an error too
    private fun <D : Operation.Data> ApolloResponse<D>.toResponse(): Response<D> {
        val error = errors?.firstOrNull()
        val operationName = operation.name()

        if (error != null) {
            graphQlClient.tagged.e("GraphQl error: $operationName: ${error.message}")
            return Response.Error(Exception(error.message))
        }

        // Copied to a local value so the null check also smart-casts it for the lines below.
        val responseData = data
        if (responseData != null) {
            // Only the first 100 characters of the data are logged.
            graphQlClient.tagged.d(
                "GraphQl success: $operationName with data: ${responseData.toString().take(100)}"
            )
            return Response.Success(responseData)
        }

        graphQlClient.tagged.e("GraphQl error: $operationName: No data and no errors")
        return Response.Error(Exception())
    }

    companion object {
        /**
         * Key under which shouldRateAiChat stores its flag in PersistenceService.
         */
        private const val SHOULD_RATE_CHAT_KEY = "AI_MECHANIC_SHOULD_RATE_CHAT_KEY"
    }
}
