/*
 * Consumes a pending OTP deeplink event and navigates to its URI only while a user setup route is
 * on screen; other events are ignored.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import com.jalrirel.android.usersetup.internal.UserSetupNavPath

internal fun MainActivity.handleOtpDeeplink(
    mainNavController: NavHostController,
    mainActivityEvent: State<MainActivityEvent>,
) {
    when (val event = mainActivityEvent.value) {
        is MainActivityEvent.OtpDeeplink -> {
            // NoEvent is posted before the route check, so it is posted whether or not navigation
            // follows.
            postNavEvent(MainActivityEvent.NoEvent)
            // A null destination or route counts as outside user setup, so no navigation happens.
            val currentRouteName = mainNavController.currentDestination?.route
            // The deeplink is only followed while a user setup screen is shown.
            val inUserSetup = UserSetupNavPath.entries.any { path ->
                currentRouteName != null && currentRouteName.startsWith(path.path)
            }
            if (inUserSetup) {
                mainNavController.navigate(event.uri)
            }
        }
        else -> Unit
    }
}
