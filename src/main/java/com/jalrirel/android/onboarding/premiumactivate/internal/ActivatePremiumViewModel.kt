/*
 * Drives the premium activation screen by sending an activation code through AppBilling and
 * exposing the outcome as State. Failures from a code the user entered are also sent as one-off
 * Events. Construction submits initialActivationCode at once, and registrationCodeEntered submits
 * a code the user typed. Both build their request from the session's user id and the device's
 * unique id. The state moves from Subscribing to Loading, then to Subscribed on success or back to
 * Subscribing on failure.
 */
package com.jalrirel.android.onboarding.premiumactivate.internal

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.AppBilling.ActivateRequest
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse.FailureReason.ACTIVATION_ERROR
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse.FailureReason.CODE_ALREADY_TAKEN
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse.FailureReason.INVALID_CODE
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.session.Session
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal interface ActivatePremiumViewModel
    : Stateful<ActivatePremiumViewModel.State>
    , Eventful<ActivatePremiumViewModel.Event> {

    fun registrationCodeEntered(code: String)

    sealed class State {
        object Subscribing : State()
        // Holds the code to show while it is being checked. It is null when the user typed the
        // code, because registrationCodeEntered sets it that way.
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

    class Impl(
        private val session: Session,
        private val device: Device,
        private val appBilling: AppBilling,
        private val initialActivationCode: String,
    ) : LegacyViewModel(), ActivatePremiumViewModel
            , StatefulViewModel<State> by StatefulViewModel()
            , EventfulViewModel<Event> by EventfulViewModel()
    {

        init {
            launch {
                setState(State.Subscribing)
                setState(initialActivationCode.toLoadingState())

                // The fixed 2000 ms wait runs alongside the submission, so Loading stays visible
                // for at least two seconds. A reply after 300 ms is shown at 2000 ms, and a reply
                // after 3000 ms is shown at 3000 ms.
                val waitingJob = async { delay(2000) }

                val activationCodeSubmitJob = async {
                    appBilling.activateWithCode(
                        getActivationRequest(initialActivationCode)
                    )
                }

                waitingJob.join()

                // Only success or failure is used here, so a failed initial activation returns to
                // Subscribing without emitting an Event.
                if (activationCodeSubmitJob.await().didSucceed) {
                    setState(State.Subscribed)
                } else {
                    setState(State.Subscribing)
                }
            }
        }

        // Maps each failure reason to its error event; ACTIVATION_ERROR is presented as
        // NetworkError.
        private fun toEvent(reason: ActivateResponse.FailureReason): Event.Error = when (reason) {
            INVALID_CODE -> Event.Error.InvalidCode
            CODE_ALREADY_TAKEN -> Event.Error.AlreadyTaken
            ACTIVATION_ERROR -> Event.Error.NetworkError
        }

        private fun String.toLoadingState() =
            State.Loading(displayActivationCode = this)

        override fun registrationCodeEntered(code: String) {
            launch {
                // Unlike the initial submission, this path applies no minimum delay and displays
                // no code while loading.
                setState(State.Loading(displayActivationCode = null))
                when (val response = appBilling.activateWithCode(getActivationRequest(code))) {
                    is ActivateResponse.Failure -> {
                        emitEvent(toEvent(response.reason))
                        setState(State.Subscribing)
                    }
                    ActivateResponse.Successful -> setState(State.Subscribed)
                }
            }
        }

        private fun getActivationRequest(code: String) = ActivateRequest(
            userId = getUserId(),
            deviceUniqueId = getDeviceId(),
            code = code,
        )

        private fun getDeviceId() = device.uniqueId

        private fun getUserId() = session.user.id

        companion object
    }
}
