/*
 * Turns a submitted activation code into a billing request built from the current session's user
 * id and device unique id. The request runs inside launch, and the response becomes exactly one
 * emitted event. Success maps to Subscribed, and each failure reason maps to a matching Error.
 */
package com.jalrirel.android.settings.ui.activatepremium

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.Session
import com.jalrirel.android.settings.ui.activatepremium.ActivatePremiumSettingViewModel.Event

class DefaultActivatePremiumSettingViewModel(
    private val session: Session,
    private val appBilling: AppBilling
) : ActivatePremiumSettingViewModel,
    EventfulViewModel<ActivatePremiumSettingViewModel.Event> by EventfulViewModel(),
    ViewModel() {

    /**
     * This is a getter, not a stored value, so each request uses the session's ids at submit time
     * rather than at construction.
     */
    private val deviceUniqueId get() = session.device.uniqueId

    private val userId get() = session.user.id

    override fun onActivationCodeSubmitted(code: String) {
        launch {
            val request = AppBilling.ActivateRequest(userId, deviceUniqueId, code)

            emitEvent(
                appBilling.activateWithCode(request).toEvent())
        }
    }

    private fun AppBilling.ActivateResponse.toEvent(): Event =
        when (this) {
            is AppBilling.ActivateResponse.Failure -> eventForReason(reason)
            AppBilling.ActivateResponse.Successful -> Event.Subscribed
        }

    private fun eventForReason(error: AppBilling.ActivateResponse.FailureReason): Event.Error =
        when (error) {
            AppBilling.ActivateResponse.FailureReason.INVALID_CODE -> Event.Error.InvalidCode
            AppBilling.ActivateResponse.FailureReason.CODE_ALREADY_TAKEN -> Event.Error.AlreadyTaken
            // ACTIVATION_ERROR is shown to the user as a network error.
            AppBilling.ActivateResponse.FailureReason.ACTIVATION_ERROR -> Event.Error.NetworkError
        }
}
