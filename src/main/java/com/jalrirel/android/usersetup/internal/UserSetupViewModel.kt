/*
 * Drives an email one-time-code sign-in screen: callers ask for a code, submit it, restore a saved
 * session or log in offline, and watch two LiveData streams for the outcome. Each network path
 * sets the state to Loading, launches a coroutine on the injected dispatcher, and runs a GraphQL
 * mutation or a session lookup. The reply is folded into a Success or Error Response, which then
 * becomes a State, an Event, analytics updates and persisted flags. State holds the lasting screen
 * condition, while Event carries one-shot outcomes that the screen must clear with clearEvent once
 * handled.
 */
package com.jalrirel.android.usersetup.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.device.updateDeviceInput
import com.jalrirel.android.extensions.loginStarted
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.UserRequestOtpMutation
import com.jalrirel.android.graphqlapi.internal.UserSigninOTPMutation
import com.jalrirel.android.graphqlapi.internal.type.AuthEmailInput
import com.jalrirel.android.graphqlapi.internal.type.OmniGetBeforeVehicleCacheInput
import com.jalrirel.android.graphqlapi.internal.type.OtpParamsInput
import com.jalrirel.android.graphqlapi.internal.type.RequestOtpInput
import com.jalrirel.android.graphqlapi.internal.type.SignInUserInput
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.mixpanel.SuperProp
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.toLocalUser
import com.jalrirel.android.session.toUsoState
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.OmniPersistenceStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.Locale

internal interface UserSetupViewModel {

    val stateLD: LiveData<State>
    /**
     * Nullable so that clearEvent can reset it; LiveData replays its last value to new observers,
     * so an event left in place would fire again, for example after a configuration change.
     */
    val eventLD: LiveData<Event?>

    fun clearEvent()
    fun loadSession(locale: Locale)
    fun loginSubmitted(email: String, code: String, locale: Locale)
    fun offlineLogin(user: User)
    fun requestForOtpSubmitted(email: String, locale: Locale)

    sealed class State {
        data object AwaitingSubmission : State()
        data object Loading : State()
        // UNKNOWN covers every failure whose message matches neither known server phrase,
        // including an empty or null message.
        data class LoginFailed(val errorType: ErrorType) : State() {
            enum class ErrorType { INVALID_CODE, OTP_EXPIRED, UNKNOWN }
        }

        data object RequestOtpFailed : State()
    }

    sealed class Event {
        data object RetryCheckSession : Event()
        data class LoggedIn(val user: User) : Event()
        data object RequestOtpSuccess : Event()
    }

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val sessionClient: SessionClient,
        private val graphql: GraphQlClient,
        private val persistenceService: PersistenceService,
        private val mixpanel: Mixpanel,
        private val logger: Logger,
        private val countryStore: CountryStore,
        private val omniPersistenceStore: OmniPersistenceStore,
        private val device: Device
    ) : ViewModel(), UserSetupViewModel {

        /**
         * Starts at AwaitingSubmission, so a new observer sees an idle form before any call is
         * made.
         */
        private val _stateLd = MutableLiveData<State>(State.AwaitingSubmission)
        private val _eventLd = MutableLiveData<Event?>()

        override val stateLD: LiveData<State>
            get() = _stateLd
        override val eventLD: LiveData<Event?>
            get() = _eventLd

        /**
         * Signs in with the email and code, sending the stored country code and the locale's
         * language code, and turns the server reply into a LoginFailed state or a LoggedIn event.
         */
        private suspend fun attemptLogin(email: String, code: String, languageLocale: Locale) {
            val authEmailInput = AuthEmailInput(email, code)
            val signInUserInput = SignInUserInput(
                credentials = authEmailInput,
                country = Optional.Present(countryStore.countryCode),
                language = Optional.Present(languageLocale.language)
            )
            val mutation = UserSigninOTPMutation(
                signInUserInput,
                device.updateDeviceInput,
                OmniGetBeforeVehicleCacheInput()
            )
            // Only the first GraphQL error is used, and any data that comes with errors is
            // dropped; a reply with neither data nor errors becomes an Error whose exception has a
            // null message.
            val loginResponse: Response<UserSigninOTPMutation.Data> = try {
                graphql.tagged.d("GraphQl mutation: ${mutation.name()}")
                val apolloResponse = graphql.createApolloClient(15).mutation(mutation).execute()
                val firstError = apolloResponse.errors?.firstOrNull()
                val data = apolloResponse.data
                if (firstError != null) {
                    graphql.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${firstError.message}")
                    Response.Error(Exception(firstError.message))
                } else if (data != null) {
                    graphql.tagged.d(
                        "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}"
                    )
                    Response.Success(data)
                } else {
                    graphql.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                    Response.Error(Exception())
                }
            } catch (e: ApolloException) {
                graphql.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
                Response.Error(e)
            }
            when (loginResponse) {
                is Response.Error -> {
                    // Matching is done on the lowercased message, so "Incorrect OTP" becomes
                    // "incorrect otp" and maps to INVALID_CODE; the incorrect check runs before
                    // the expired check, and a null message becomes an empty string that falls
                    // through to UNKNOWN.
                    val message = loginResponse.exception.message?.lowercase(Locale.ROOT) ?: ""
                    if (message.contains(INCORRECT_OTP_ERROR)) {
                        logger.e(GraphQlClient.TAG, "incorrect otp")
                        setState(State.LoginFailed(State.LoginFailed.ErrorType.INVALID_CODE))
                    } else if (message.contains(OTP_EXPIRED_ERROR)) {
                        logger.e(GraphQlClient.TAG, "otp expired")
                        setState(State.LoginFailed(State.LoginFailed.ErrorType.OTP_EXPIRED))
                    } else {
                        setState(State.LoginFailed(State.LoginFailed.ErrorType.UNKNOWN))
                    }
                }
                is Response.Success -> {
                    // A successful reply can still carry a null signInUser, and that case is
                    // treated as an unknown failure below.
                    loginResponse.value.signInUser
                        ?.let { loginSuccess ->
                            val user = loginSuccess.user
                                .userFragment
                                .toLocalUser(loginSuccess.token, loginSuccess.uso.toUsoState())
                            // Tier names are lowercased with Locale.ROOT, so the stored analytics
                            // value does not change with the device language.
                            mixpanel.updateSuperProp(SuperProp.WAS_TIER, user.tier.name.lowercase(Locale.ROOT))
                            mixpanel.updatePeopleProp(PeopleProp.TIER, user.tier.name.lowercase(Locale.ROOT))
                            sessionClient.reportUser(user, "otp")
                            persistenceService.setSingle("IS_LOG_IN_WITH_OTP_KEY", true, Boolean::class.java)
                            // A missing cache list is stored as an empty list rather than skipped,
                            // so the store is always written on a successful login.
                            omniPersistenceStore.cacheBeforeVehicle(
                                loginResponse.value.omniGetBeforeVehicleCache?.beforeVehicleCache?.map { it.beforeVehicleCacheFragment }
                                    ?: listOf()
                            )
                            // The event is emitted before the state goes back to idle, so an
                            // observer gets LoggedIn while the form is no longer in Loading.
                            emitEvent(Event.LoggedIn(user))
                            setState(State.AwaitingSubmission)
                        }
                        ?: run {
                            logger.e(GraphQlClient.TAG, SIGN_IN_USER_WAS_NULL_ERROR)
                            setState(State.LoginFailed(State.LoginFailed.ErrorType.UNKNOWN))
                        }
                }
            }
        }

        /**
         * Asks the server to send a code to the email, tagging the request with the platform,
         * country and language; it reports only success or failure, with no reason for the
         * failure.
         */
        private suspend fun attemptRequestOtp(
            email: String,
            languageLocale: Locale,
            countryLocale: Locale
        ) {
            val mutation = UserRequestOtpMutation(
                RequestOtpInput(
                    Optional.Absent,
                    OtpParamsInput(
                        email,
                        "android",
                        Optional.Present(countryLocale.country),
                        Optional.Present(languageLocale.language)
                    )
                )
            )
            val response: Response<UserRequestOtpMutation.Data> = try {
                graphql.tagged.d("GraphQl mutation: ${mutation.name()}")
                val apolloResponse = graphql.createApolloClient(15).mutation(mutation).execute()
                val firstError = apolloResponse.errors?.firstOrNull()
                val data = apolloResponse.data
                if (firstError != null) {
                    graphql.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${firstError.message}")
                    Response.Error(Exception(firstError.message))
                } else if (data != null) {
                    graphql.tagged.d(
                        "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}"
                    )
                    Response.Success(data)
                } else {
                    graphql.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                    Response.Error(Exception())
                }
            } catch (e: ApolloException) {
                graphql.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
                Response.Error(e)
            }
            // Any Error, whether from a GraphQL error, an empty reply or an ApolloException, leads
            // to the same RequestOtpFailed state.
            when (response) {
                is Response.Error -> {
                    mixpanel.otpFailed()
                    setState(State.RequestOtpFailed)
                }
                is Response.Success -> {
                    // The language and country are stored on the analytics profile only after the
                    // request succeeds.
                    mixpanel.updatePeopleProp(PeopleProp.LANGUAGE, languageLocale.language)
                    mixpanel.updatePeopleProp(PeopleProp.COUNTRY, countryLocale.country)
                    mixpanel.otpSuccessful()
                    emitEvent(Event.RequestOtpSuccess)
                    setState(State.AwaitingSubmission)
                }
            }
        }

        /**
         * Both setters assign LiveData.value directly, which must happen on the main thread, so
         * the dispatcher given to launch must run there.
         */
        private fun emitEvent(event: Event) {
            _eventLd.value = event
        }

        private fun setState(state: State) {
            _stateLd.value = state
        }

        override fun clearEvent() {
            _eventLd.value = null
        }

        /**
         * LoggedIn emits the user, NetworkError asks the screen to retry, and LoggedOut emits
         * nothing; in every case the state then goes back to AwaitingSubmission.
         */
        override fun loadSession(languageLocale: Locale) {
            setState(State.Loading)
            viewModelScope.launch(dispatcher) {
                when (val response = sessionClient.getSession(languageLocale)) {
                    is SessionClient.SessionResponse.LoggedIn -> {
                        val user = response.session.user
                        mixpanel.updateSuperProp(SuperProp.WAS_TIER, user.tier.name.lowercase(Locale.ROOT))
                        mixpanel.updatePeopleProp(PeopleProp.TIER, user.tier.name.lowercase(Locale.ROOT))
                        emitEvent(Event.LoggedIn(user))
                    }
                    SessionClient.SessionResponse.NetworkError -> emitEvent(Event.RetryCheckSession)
                    SessionClient.SessionResponse.LoggedOut -> Unit
                }
                setState(State.AwaitingSubmission)
            }
        }

        override fun loginSubmitted(email: String, code: String, languageLocale: Locale) {
            setState(State.Loading)
            // The analytics login start is recorded before the coroutine launches, so it is logged
            // even when the request later fails.
            mixpanel.loginStarted("otp")
            viewModelScope.launch(dispatcher) {
                attemptLogin(email, code, languageLocale)
            }
        }

        /**
         * Skips the network and leaves the state unchanged; the user is passed straight through as
         * logged in, with a flag saved to mark the offline login.
         */
        override fun offlineLogin(user: User) {
            persistenceService.setSingle("OFFLINE_MODE_LOG_IN_KEY", true, Boolean::class.java)
            emitEvent(Event.LoggedIn(user))
        }

        override fun requestForOtpSubmitted(email: String, languageLocale: Locale) {
            setState(State.Loading)
            // With no cached session or no cached email the check is false; the comparison is
            // exact, so a change only in letter case still counts as a different email.
            val existingEmail = sessionClient.cachedSession?.user?.email
            val emailsAreDifferent = existingEmail?.let { it != email } ?: false
            if (emailsAreDifferent) {
                logger.i("\uD83D\uDCA3 Stored email different than user submitted email on OTP requested, nuking cache")
                // The old session is cleared before the new code is requested, so a code for one
                // email is never sent while another account's session is still cached.
                sessionClient.onLogout()
            }
            viewModelScope.launch(dispatcher) {
                // The country locale is built with an empty language from the stored country code;
                // Locale uppercases the country, so "gb" is sent as "GB".
                attemptRequestOtp(email, languageLocale, Locale("", countryStore.countryCode))
            }
        }
    }

    companion object {
        /**
         * These phrases are compared against lowercased server messages, so they must stay
         * lowercase to match.
         */
        private const val INCORRECT_OTP_ERROR = "incorrect otp"
        private const val OTP_EXPIRED_ERROR = "otp has expired"
        private const val SIGN_IN_USER_WAS_NULL_ERROR = "\uD83D\uDD25 Sign In User was null"
    }
}
