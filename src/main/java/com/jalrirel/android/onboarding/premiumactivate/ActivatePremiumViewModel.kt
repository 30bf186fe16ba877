/*
 * This ViewModel drives premium activation by code and reports progress as State plus one-off
 * error Events. On creation it submits the initial code by itself. Later codes come in through
 * registrationCodeEntered. Both paths call AppBilling.activateWithCode with a request built from
 * the current session's user and device. Each path ends in Subscribed on success or Subscribing
 * otherwise, and only the manual path emits an error Event.
 */
package com.jalrirel.android.onboarding.premiumactivate

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse.FailureReason.ACTIVATION_ERROR
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse.FailureReason.CODE_ALREADY_TAKEN
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse.FailureReason.INVALID_CODE
import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.Session
import kotlinx.coroutines.delay

interface ActivatePremiumViewModel :
    Stateful<ActivatePremiumViewModel.State>,
    Eventful<ActivatePremiumViewModel.Event> {

    fun registrationCodeEntered(code: String)

    class Impl(
        private val session: Session,
        private val appBilling: AppBilling,
        private val initialActivationCode: String
    )
        : ViewModel(),
        ActivatePremiumViewModel,
        StatefulViewModel<State> by StatefulViewModel(),
        EventfulViewModel<Event> by EventfulViewModel() {

        // Read from the session on every access, so each request uses the session's current
        // device.
        private val deviceId: String
            get() = session.device.uniqueId

        private val userId: Int
            get() = session.user.id

        private fun getActivationRequest(code: String) =
            AppBilling.ActivateRequest(userId, deviceId, code)

        // Setting Subscribing before Loading means observers see a Subscribing state before the
        // loading state.
        init {
            launch {
                setState(State.Subscribing)
                setState(State.Loading(initialActivationCode))
                // The 2000 ms delay runs alongside the activation call, so Loading lasts at least
                // two seconds. If activation takes 3 s, the wait is 3 s.
                val waitingJob = async { delay(2000) }
                val activationCodeSubmitJob = async { appBilling.activateWithCode(getActivationRequest(initialActivationCode)) }
                waitingJob.join()
                val response = activationCodeSubmitJob.await()

                // A failure here only returns to Subscribing and emits no error Event, unlike
                // registrationCodeEntered.
                if (response.didSucceed) {
                    setState(State.Subscribed)
                } else {
                    setState(State.Subscribing)
                }
            }
        }

        override fun registrationCodeEntered(code: String) {
            launch {
                // The display code is null because a manually entered code is not echoed in the
                // loading state.
                setState(State.Loading(displayActivationCode = null))
                val response = appBilling.activateWithCode(getActivationRequest(code))
                // On failure the Event is emitted before the state returns to Subscribing.
                if (response is AppBilling.ActivateResponse.Failure) {
                    emitEvent(response.reason.toEvent())
                    setState(State.Subscribing)
                } else if (response == AppBilling.ActivateResponse.Successful) {
                    setState(State.Subscribed)
                }
            }
        }

        // This mapping is exhaustive over the three failure reasons. ACTIVATION_ERROR is reported
        // to the UI as NetworkError.
        private fun AppBilling.ActivateResponse.FailureReason.toEvent() : Event.Error = when (this) {
            INVALID_CODE -> Event.Error.InvalidCode
            CODE_ALREADY_TAKEN -> Event.Error.AlreadyTaken
            ACTIVATION_ERROR -> Event.Error.NetworkError
        }

        companion object
    }

    sealed class State {
        object Subscribing : State()

        data class Loading(val displayActivationCode: String?) : State()

        object Subscribed : State()
    }

    sealed class Event {
        sealed class Error : Event() {
            object InvalidCode : Error()
            object NetworkError : Error()
            object AlreadyTaken : Error()
        }
    }
}
