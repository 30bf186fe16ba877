/*
 * Shows the notification-enable page as a navigation destination. On confirm it calls
 * handleNotifications(false) on the activity, then pops this destination from the back stack on
 * the supplied coroutine scope.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalrirel.android.mainactivity.pushnotificationhandler.EnableNotificationsPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class EnableNotificationsRoute(
    private val activity: MainActivity,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController
) {
    @Composable
    context(_: AnimatedContentScope)
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnableNotificationsPage(
            onConfirm = {
                activity.handleNotifications(false)
                coroutineScope.launch {
                    // The pop waits 500 ms inside a launched coroutine, so the click callback
                    // returns at once, and the pop is skipped if the scope is cancelled during the
                    // delay.
                    delay(500)
                    navController.popBackStack()
                }
            }
        )
    }
}
