/*
 * Runs the splash flow as a three-step state machine published through stateLiveData. It starts in
 * ResolvingGooglePlayServices; once googlePlayServicesResolved is called, it asks the session
 * client for a session and moves to ShowingUserSetup or SplashSetupComplete. When user setup
 * returns, gotUserFromUserSetup moves to SplashSetupComplete. Both calls update state from
 * coroutines on the injected dispatcher, inside viewModelScope.
 */
package com.jalrirel.android.splashscreen.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.usersetup.UserSetupUI.UserSetupMethod
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.Locale

internal interface SplashScreenViewModel {
    sealed class State {
        data object ResolvingGooglePlayServices : State()
        data object ShowingUserSetup : State()
        data object SplashSetupComplete : State()
    }

    fun googlePlayServicesResolved()
    fun gotUserFromUserSetup(user: User, method: UserSetupMethod)
    val stateLiveData: LiveData<State>

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val sessionClient: SessionClient,
    ) : ViewModel(), SplashScreenViewModel {
        // The only writable holder of the state; stateLiveData exposes it read-only so observers
        // cannot change the state.
        private val mutableStateLiveData = MutableLiveData<State>()

        override val stateLiveData: LiveData<State> get() = mutableStateLiveData

        init {
            // Setting the state in init means an observer attached right after construction
            // receives ResolvingGooglePlayServices at once.
            setState(State.ResolvingGooglePlayServices)
        }

        private fun setState(state: State) {
            // LiveData.setValue must run on the main thread, so the injected dispatcher has to be
            // a main-thread dispatcher for these updates.
            mutableStateLiveData.value = state
        }

        override fun googlePlayServicesResolved() {
            viewModelScope.launch(dispatcher) {
                val session = sessionClient.getSession(Locale.getDefault())
                // Any response other than LoggedIn sends the flow to user setup, whatever that
                // response's other type.
                val nextState = if (session !is SessionClient.SessionResponse.LoggedIn) getStateForNoExistingSession()
                else getStateForExistingSession()
                setState(nextState)
            }
        }

        override fun gotUserFromUserSetup(user: User, method: UserSetupMethod) {
            viewModelScope.launch(dispatcher) {
                // Only REGISTERED and LOGGED_IN change state; any other method leaves the current
                // state as it is.
                when (method) {
                    UserSetupMethod.REGISTERED -> setState(getStateForRegistration())
                    UserSetupMethod.LOGGED_IN -> setState(getStateForExistingSession())
                    else -> {}
                }
            }
        }

        private fun getStateForExistingSession(): State {
            return State.SplashSetupComplete
        }

        private fun getStateForRegistration(): State {
            return State.SplashSetupComplete
        }

        private fun getStateForNoExistingSession(): State {
            return State.ShowingUserSetup
        }
    }
}
