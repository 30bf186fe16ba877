/*
 * Hosts the AI mechanic chat flow as a Compose navigation graph with a chat list, a chat page, a
 * one-time disclaimer dialog and a rating dialog. The extras written by launch decide the first
 * route. The chat page then asks AiMechanicViewModel for an existing, initial or new session. Once
 * a session exists, a polling loop tied to the chat page's coroutine scope refreshes it, and
 * ending the chat cancels that scope before abandoning the chat. The view model's LiveData is
 * observed once in onCreate and passed to the helpers as Compose State, so each helper reads the
 * value current at the moment of the call.
 */
package com.jalrirel.android.repairtools.aimechanic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.componentlibrary.dialogs.RatingDialog
import com.jalrirel.android.componentlibrary.useAiMechanicVariantA
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.aimechanic.ui.AiMechanicEngagement
import com.jalrirel.android.repairtools.aimechanic.ui.components.DisclaimerDialog
import com.jalrirel.android.repairtools.aimechanic.ui.pages.AiMechanicChatsPage
import com.jalrirel.android.repairtools.aimechanic.ui.pages.AiMechanicPage
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

class AiMechanicActivity : AppCompatActivity() {
    companion object {
        /**
         * Starts the activity with only the non-null ids written as extras; the entry point is
         * always written and defaults to AI_MECHANIC, so any id left out is read back later as
         * null.
         */
        fun launch(context: Context, vehicleId: Int? = null, pullId: Int? = null, generation: PullEventRepository.PullEvent.Generation? = null, issueId: Int? = null, chatId: Int? = null, entryPoint: EntryPoint = EntryPoint.AI_MECHANIC) {
            context.startActivity(Intent(context, AiMechanicActivity::class.java)
                .addPrimitiveArgs {
                    vehicleId?.let { this.putVehicleId(it) }
                    pullId?.let { this.putPullId(it) }
                    generation?.let { this.putGeneration(it) }
                    issueId?.let { this.putIssueId(it) }
                    chatId?.let { this.putChatId(it) }
                    this.putEntryPoint(entryPoint)
                })
        }

        enum class EntryPoint { AI_MECHANIC, MAINTENANCE_LIGHT }
    }

    private val diAware = bindDiAware()

    private val aiMechanicViewModel: AiMechanicViewModel by diAware.instance()
    private val aiMechanicEngagement: AiMechanicEngagement by diAware.instance()
    private val persistenceService: PersistenceService by diAware.instance()

    private val entryPoint: EntryPoint get() = primitiveArgs.entryPoint
    private val vehicleId: Int? get() = primitiveArgs.vehicleId
    private val pullId: Int? get() = primitiveArgs.pullId
    private val generation: PullEventRepository.PullEvent.Generation? get() = primitiveArgs.generation
    private val issueId: Int? get() = primitiveArgs.issueId
    private val chatId: Int? get() = primitiveArgs.chatId

    /**
     * Backed by persisted storage rather than the activity instance, so a dismissed disclaimer
     * stays dismissed across launches; a missing or non-true stored value reads as false.
     */
    private var hasSeenOnce: Boolean
        get() = persistenceService.getSingle("HAS_SEEN_ONCE_KEY", Boolean::class.java) == true
        set(value) = persistenceService.setSingle("HAS_SEEN_ONCE_KEY", value, Boolean::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val stateLD = aiMechanicViewModel.stateLD.observeAsState(AiMechanicViewModel.State.Rest)
            val chatsStateLD = aiMechanicViewModel.chatsStateLD.observeAsState(AiMechanicViewModel.ChatsState.Rest)
            val navController = rememberNavController()
            // Example: launched from the AI mechanic with chatId 42, the graph opens straight on
            // "chat?sessionId=42"; with no chatId it opens on the chat list, and the
            // maintenance-light entry always opens a chat route with no numeric id.
            val initialRoute = when (entryPoint) {
                EntryPoint.AI_MECHANIC -> if (chatId == null) "chats" else "chat?sessionId=$chatId"
                EntryPoint.MAINTENANCE_LIGHT -> "chat?sessionId=null"
            }

            SlidingNavHost(
                navController,
                initialRoute,
            ) {
                composable("chats") {
                    val chatsState by chatsStateLD
                    AiMechanicChatsPage(
                        chatsState,
                        { sessionId ->
                            navController.navigate("chat?sessionId=${sessionId}")
                            // The chat route is opened before the chat is marked read, and a null
                            // id opens the chat route without marking anything.
                            sessionId?.let {
                                aiMechanicViewModel.markChatRead(it)
                            }
                        },
                        { aiMechanicViewModel.loadChats() },
                        { aiMechanicEngagement.viewedAiMechanicChatHistory() },
                        { finish() },
                    )
                }
                composable(
                    "chat?sessionId={sessionId}",
                    arguments = listOf(navArgument("sessionId") {
                        type = NavType.IntType; defaultValue = -1
                    })
                ) {
                    // -1 is the default value used when no session id was given
                    var sessionId: Int? = it.arguments?.getInt("sessionId")
                    if (sessionId == -1) { sessionId = null }
                    val coroutineScope = rememberCoroutineScope()
                    val maintenanceEntryPrompt = stringResource(R.string.maintenance_entry_prompt)
                    // Keyed on Unit, so these steps run once each time this destination enters
                    // composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        aiMechanicEngagement.viewedAiMechanicPage()
                        startExistingOrInitialSession(sessionId, coroutineScope, stateLD)
                        // The disclaimer is pushed only over an existing session, and it stays
                        // hidden for good once its dismissal sets hasSeenOnce.
                        if (!hasSeenOnce && sessionId != null) {
                            navController.navigate("disclaimer")
                        }
                        // For the maintenance-light entry, the localized prompt is sent one second
                        // after the session start above; because the message is non-null, it goes
                        // through requestNewSession.
                        if (entryPoint == EntryPoint.MAINTENANCE_LIGHT) {
                            delay(1_000)
                            onRequestSession(sessionId, coroutineScope, stateLD, maintenanceEntryPrompt)
                        }
                    }

                    val state by stateLD
                    AiMechanicPage(
                        state,
                        { onEndChat(navController, coroutineScope, stateLD) },
                        { MechanicHotlineActivity.launch(this@AiMechanicActivity, PremiumSellEntryPoint.AI_MECHANIC) },
                        aiMechanicViewModel::postMessage,
                        { message: String?, issues: List<String> ->
                            onRequestSession(sessionId, coroutineScope, stateLD, message, issues)
                        },
                        aiMechanicViewModel::reportChat,
                    )
                }
                // Popping first closes the dialog and returns to the chat route, and only then is
                // the flag stored.
                dialog("disclaimer") {
                    DisclaimerDialog {
                        navController.popBackStack()
                        hasSeenOnce = true
                    }
                }
                dialog("rate-ai-mechanic") {
                    RatingDialog(
                        if (useAiMechanicVariantA()) R.string.rate_ai_mechanic_title_variant_a else R.string.rate_ai_mechanic_title_variant_b,
                        if (useAiMechanicVariantA()) R.string.rate_ai_mechanic_text_variant_a else R.string.rate_ai_mechanic_text_variant_b,
                        {
                            // Dismissing the rating closes the dialog and then leaves the chat the
                            // same way as ending it without a rating.
                            navController.popBackStack()
                            finishMethod(navController)
                        },
                        { stars -> aiMechanicViewModel.rateChat(stars) }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Abandons the chat whenever the activity is destroyed, including exits that never pass
        // through onEndChat.
        aiMechanicViewModel.abandonChat()
    }

    override fun onStart() {
        super.onStart()
        // Reloads the chat list on every start, so coming back from another screen shows current
        // chats.
        aiMechanicViewModel.loadChats()
    }

    // Goes back to the chat list when it was opened from there, otherwise closes the screen
    private fun finishMethod(navController: NavHostController) {
        // The back stack is used only when the chat list was the first route, which means no
        // chatId and not the maintenance-light entry; in every other case nothing sits behind the
        // chat, so the activity finishes.
        if (chatId == null && entryPoint != EntryPoint.MAINTENANCE_LIGHT) {
            navController.popBackStack()
        } else {
            finish()
        }
    }

    private fun onEndChat(
        navController: NavHostController,
        coroutineScope: CoroutineScope,
        stateLD: State<AiMechanicViewModel.State>,
    ) {
        // True only when the current session holds at least one user message; no session at all
        // reads as false.
        val messageWithinSession = stateLD.value.currentSession()?.messages?.any { it.isUserMessage } ?: false
        val backOutPendingRequest = stateLD.value.currentSession()?.isNewSession ?: false

        // Example: the user sent a message in a new session and shouldRateAiChat is true, so the
        // rating dialog opens, the flag clears and the screen stays open until the dialog is
        // dismissed. If the flag was false, the same chat sets it to true and closes, so the
        // rating is asked on the next such chat.
        if (messageWithinSession && backOutPendingRequest && aiMechanicViewModel.shouldRateAiChat) {
            navController.navigate("rate-ai-mechanic")
            aiMechanicViewModel.shouldRateAiChat = false
        } else {
            if (backOutPendingRequest && messageWithinSession) {
                aiMechanicViewModel.shouldRateAiChat = true
            }

            finishMethod(navController)
            // Cancelling the chat page's scope stops the polling loop, because every pass of that
            // loop is launched as a child of this scope.
            coroutineScope.cancel()
            // Runs on the activity's lifecycle scope because the page scope was just cancelled,
            // and abandons the chat only after a 300 ms delay.
            lifecycleScope.launch {
                delay(300)
                aiMechanicViewModel.abandonChat()
            }
        }

        // Runs in both branches, so a new chat that got a user message is reloaded into the list
        // whether or not the rating dialog opened.
        if (backOutPendingRequest && messageWithinSession) {
            aiMechanicViewModel.loadChats()
        }

    }

    /**
     * A non-null message requests a new session built from the launch ids, and polling then starts
     * only through the callback given to requestNewSession. A null message falls back to opening
     * the given session or an initial one. failedTypes is forwarded unchanged.
     */
    private fun onRequestSession(sessionId: Int?, coroutineScope: CoroutineScope, stateLD: State<AiMechanicViewModel.State>, message: String?, failedTypes: List<String> = emptyList()) {
        if (message != null) {
            aiMechanicViewModel.requestNewSession(vehicleId, pullId, generation, issueId, message, { startLoop(coroutineScope, stateLD) }, failedTypes)
        } else {
            startExistingOrInitialSession(sessionId, coroutineScope, stateLD)
        }
    }

    private fun startExistingOrInitialSession(sessionId: Int?, coroutineScope: CoroutineScope, stateLD: State<AiMechanicViewModel.State>) {
        // Only an existing session starts polling right away; with a null id, the initial session
        // is built from the launch ids and no loop starts.
        if (sessionId != null) {
            aiMechanicViewModel.startExistingSession(sessionId)
            startLoop(coroutineScope, stateLD)
        } else {
            aiMechanicViewModel.initialSession(vehicleId, pullId, generation, issueId)
        }
    }

    // Polls the session every 3 seconds until the state returns to rest
    private fun startLoop(coroutineScope: CoroutineScope, stateLD: State<AiMechanicViewModel.State>) {
        coroutineScope.launch {
            // Each pass waits 3 seconds and then reads the state current at that moment, not the
            // state from when the loop began.
            delay(3000)
            when (val state = stateLD.value) {
                is AiMechanicViewModel.State.Rest -> {}
                is AiMechanicViewModel.State.HasSession -> {
                    // Example: in a HasSession state for session 7, the session is refreshed with
                    // its id and new-session flag, and another pass is scheduled to run 3 seconds
                    // later.
                    aiMechanicViewModel.refreshSession(state.session.id, state.session.isNewSession)
                    coroutineScope.launch {
                        startLoop(coroutineScope, stateLD)
                    }
                }
                is AiMechanicViewModel.State.PostingChat,
                is AiMechanicViewModel.State.PostingChatFailed,
                is AiMechanicViewModel.State.RequestingSession,
                is AiMechanicViewModel.State.RequestingSessionFailed -> {
                    // Posting and requesting states, including their failed forms, skip the
                    // refresh but keep the loop alive, so refreshing resumes once a session is
                    // back; only Rest ends the loop.
                    coroutineScope.launch { startLoop(coroutineScope, stateLD) }
                }
            }
        }
    }
}
