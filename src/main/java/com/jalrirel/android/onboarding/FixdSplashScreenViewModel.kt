/*
 * Runs the splash-screen onboarding sequence once, in a coroutine launched at construction, and
 * reports progress through the delegated StatefulViewModel state. The steps run strictly in order:
 * disclaimer, Play services resolution, user resolution, premium activation or link dialog, sell
 * page, and then sensor prep and sensor add for registrations only. A null user ends the flow as
 * Failed; otherwise, if no call throws, the sequence finishes with Complete.
 */
package com.jalrirel.android.onboarding

import com.jalrirel.android.billing.AppBillingPremiumWrapper
import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.onboarding.SplashScreenViewModel.State
import com.jalrirel.android.onboarding.disclaimer.DisclaimerDialogHelper
import com.jalrirel.android.onboarding.premiumactivate.PremiumActivateOnboarding
import com.jalrirel.android.onboarding.premiumactivate.PremiumLinkDialogHelper
import com.jalrirel.android.onboarding.resolveuser.SplashScreenUserHelper
import com.jalrirel.android.onboarding.sensorprep.SensorPrepLauncher
import com.jalrirel.android.sensor.SensorAddOnBoarding
import com.jalrirel.android.utils.GooglePlayResolveHelper

class FixdSplashScreenViewModel(
    val disclaimerDialogHelper: DisclaimerDialogHelper,
    val googlePlayResolveHelper: GooglePlayResolveHelper,
    val userHelper: SplashScreenUserHelper,
    val premiumBilling: AppBillingPremiumWrapper,
    val deviceClient: DeviceClient,
    val premiumActivate: PremiumActivateOnboarding,
    val premiumLinkDialog: PremiumLinkDialogHelper,
    val sensorAdd: SensorAddOnBoarding,
    val sellOnLaunch: SellOnLaunch,
    val sensorPrepLauncher: SensorPrepLauncher
) : ViewModel(), SplashScreenViewModel, StatefulViewModel<State> by StatefulViewModel() {

    init {
        launch {
            setState(State.Loading)
            disclaimerDialogHelper.showIfNecessary()
            googlePlayResolveHelper.resolveGooglePlayServices()
            val resolveUserResponse = userHelper.resolveUser()
            // Returning here leaves the state at Failed, so no premium, sell or sensor step runs.
            if (resolveUserResponse == null) {
                setState(State.FailedCause.NO_USER_CREATED)
                return@launch
            }
            // Only the source is used; the first component of the response is ignored.
            val (_, userSource) = resolveUserResponse
            val hasEntitledPremiumSubscription = premiumBilling.isPremiumEntitled()
            // Users without an entitlement go to premium activation, which launchIfHasCode may
            // skip.
            if (!hasEntitledPremiumSubscription) {
                premiumActivate.launchIfHasCode()
            }
            // The entitlement flag is read once above, so an activation in the previous step does
            // not make this dialog appear in the same run.
            if (hasEntitledPremiumSubscription && userSource.isRegistration()) {
                premiumLinkDialog.show()
            }
            sellOnLaunch.showIfInCorrectState()

            // from here on out, if we're not a new user, we just consider onboarding complete
            if (userSource != SplashScreenUserHelper.UserSource.REGISTRATION) {
                setState(State.Complete)
                return@launch
            }

            // otherwise, we launch the sensor prep for them
            sensorPrepLauncher.launch()

            // and we try to launch sensorAdd right away, but we don't necessarily care whether it
            // succeeds
            sensorAdd.launchSensorAddIfNeeded()

            setState(State.Complete)
        }
    }

    /**
     * Overload that wraps a failure cause in State.Failed, so callers pass only the cause.
     */
    fun setState(cause: State.FailedCause) {
        setState(State.Failed(cause))
    }
}
