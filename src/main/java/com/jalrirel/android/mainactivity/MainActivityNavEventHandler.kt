package com.jalrirel.android.mainactivity

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.jalrirel.android.extensions.removeHtmlLinkTag
import com.jalrirel.android.renlanex.VehicleHistoryActivity
import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import kotlinx.coroutines.delay

/**
 * After a short delay, reads the current [mainActivityEvent], performs the navigation it asks
 * for and then resets it to [MainActivityEvent.NoEvent] through [MainActivity.postNavEvent].
 *
 * [mainNavController] and [navBarNavController] are the two navigation controllers the
 * event's destination can be pushed on.
 */
internal suspend fun handleMainActivityNavEvent(
    mainNavController: NavHostController,
    activity: MainActivity,
    navBarNavController: NavHostController,
    userId: Int,
    mainActivityEvent: State<MainActivityEvent>,
) {
    // The event is read only after the delay, so the value current at that moment is handled, not
    // the one that was current when this call started.
    delay(300)
    val newMainActivityEvent = mainActivityEvent.value
    when (newMainActivityEvent) {
        is MainActivityEvent.ScrollToPage -> {
            navigateToItem(navBarNavController, newMainActivityEvent.navigationItem)
        }
        is MainActivityEvent.OtpDeeplink -> Unit
        is MainActivityEvent.ShowCfcFeedback -> {
            mainNavController.navigate("cfc-feedback/${newMainActivityEvent.cacheId}")
        }
        is MainActivityEvent.GoToRenlaNex -> {
            VehicleHistoryActivity.launch(activity, newMainActivityEvent.vehicleId)
        }
        is MainActivityEvent.PromptRating -> {
            navBarNavController.navigate("rate")
        }
        MainActivityEvent.GetSensor -> {
            navBarNavController.navigate("sensor-scan")
        }
        MainActivityEvent.ShowNotificationsPopUp -> {
            mainNavController.navigate("notification-pop-up")
        }
        is MainActivityEvent.GoToWipersPage -> {
            mainNavController.navigate(
                "wipers/${userId}/${newMainActivityEvent.vin}"
            )

        }
        is MainActivityEvent.ErrorCreationVehicle -> {
            // The error message is put into the route with HTML link tags removed and URI-encoded, after the vin.
            navBarNavController.navigate("vehicle-creation-error/${newMainActivityEvent.vin}/${Uri.encode(newMainActivityEvent.errorMessage.removeHtmlLinkTag())}")
        }
        MainActivityEvent.SelectVehicle -> activity.handleSelectVehicle()
        MainActivityEvent.NoEvent -> Unit
    }
    // The reset runs after every branch, including OtpDeeplink and NoEvent, so an event is never
    // left pending once this runs.
    activity.postNavEvent(MainActivityEvent.NoEvent)
}
