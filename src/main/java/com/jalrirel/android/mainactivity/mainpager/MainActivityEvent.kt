/*
 * Defines the closed set of one-off events the main screen can react to. Because the class is
 * sealed, a `when` over it can be exhaustive, and each case carries only the data its handler
 * needs, such as a vehicle id, a VIN with a user id, or a deeplink Uri.
 */
package com.jalrirel.android.mainactivity.mainpager

import android.net.Uri
import com.jalrirel.android.mainactivity.NavigationItem

sealed class MainActivityEvent {
    /** No navigation pending: the start value, and what is posted before each event. */
    data object NoEvent : MainActivityEvent()
    data class ScrollToPage(val navigationItem: NavigationItem) : MainActivityEvent()
    data class OtpDeeplink(val uri: Uri) : MainActivityEvent()
    data object PromptRating : MainActivityEvent()
    data class GoToRenlaNex(val vehicleId: Int) : MainActivityEvent()
    data object GetSensor : MainActivityEvent()
    data class GoToWipersPage(val vin: String, val userId: Int) : MainActivityEvent()
    data object SelectVehicle : MainActivityEvent ()
    data class ShowCfcFeedback(val cacheId: Int) : MainActivityEvent()
    data object ShowNotificationsPopUp: MainActivityEvent()
    data class ErrorCreationVehicle(val vin: String, val errorMessage: String) : MainActivityEvent()
}
