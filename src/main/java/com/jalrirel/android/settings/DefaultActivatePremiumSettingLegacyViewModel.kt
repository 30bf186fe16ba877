/*
 * Turns a submitted premium activation code into a billing activation request and reports the
 * outcome as a one-shot event. On submission it launches a coroutine that builds the request from
 * the current session user id and device unique id, then waits for the billing response. It maps
 * the response to Subscribed or one of three Error events and emits that event through the
 * delegated event mechanism.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.session.Session

class DefaultActivatePremiumSettingLegacyViewModel(
  private val session: Session,
  private val device: Device,
  private val appBilling: AppBilling
) : LegacyViewModel(),
    ActivatePremiumSettingViewModel,
    EventfulViewModel<ActivatePremiumSettingViewModel.Event> by EventfulViewModel()
{

  override fun onActivationCodeSubmitted(code: String) {
    launch {
      val request = AppBilling.ActivateRequest(userId = userId, deviceUniqueId = deviceUniqueId, code = code)
      appBilling.activateWithCode(request).toEvent().let(this@DefaultActivatePremiumSettingLegacyViewModel::emitEvent)
    }
  }

  /**
   * Both whens are expressions with no else branch, so a new response type or failure reason will
   * not compile until it gets a mapping here; ACTIVATION_ERROR is reported as NetworkError.
   */
  private fun AppBilling.ActivateResponse.toEvent() = when (this) {
    is AppBilling.ActivateResponse.Successful -> ActivatePremiumSettingViewModel.Event.Subscribed
    is AppBilling.ActivateResponse.Failure -> when (this.reason) {
      AppBilling.ActivateResponse.FailureReason.INVALID_CODE -> ActivatePremiumSettingViewModel.Event.Error.InvalidCode
      AppBilling.ActivateResponse.FailureReason.CODE_ALREADY_TAKEN -> ActivatePremiumSettingViewModel.Event.Error.AlreadyTaken
      AppBilling.ActivateResponse.FailureReason.ACTIVATION_ERROR -> ActivatePremiumSettingViewModel.Event.Error.NetworkError
    }
  }

  /**
   * Both are getters without stored values, so each request uses the device id and session user
   * current when the code is submitted.
   */
  private val deviceUniqueId get() = device.uniqueId
  private val userId get() = session.user.id
}
