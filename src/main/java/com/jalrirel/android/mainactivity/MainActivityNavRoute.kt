/*
 * Shows the setup-tasks page for the user id taken from the back stack entry's arguments. Its
 * callbacks are wired to back-stack pops, page scrolls and sensor, notification, mileage and
 * vehicle-value actions on MainActivity. Suspend work runs in the activity's lifecycle scope.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalrirel.android.mainactivity.setuptasks.SetupTasksPage
import com.jalrirel.android.usersetup.internal.UserSetupNavPath
import com.jalrirel.android.utils.nonFatalError
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehiclevalue.VehicleValueActivity
import kotlinx.coroutines.launch
import org.kodein.di.DIAware

internal class MainActivityNavRoute(
    private val navController: NavHostController,
    private val activity: MainActivity,
    private val selectedKeys: State<VehicleKeys?>,
    private val di: DIAware
) {
    @Composable
    context(_: AnimatedContentScope)
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // This is null only when the entry has no arguments bundle, because Bundle.getInt returns
        // 0 for a missing key.
        val userId = backStackEntry.arguments?.getInt("userId")
        if (userId == null) {
            // The missing id is reported as non-fatal and the user is sent to the user-setup
            // landing route, and returning skips composing the page.
            di.nonFatalError("userId navigation argument is required")
            navController.navigate(UserSetupNavPath.Landing.path)
            return
        }

        // The callbacks are passed by position, so their order must match SetupTasksPage's
        // parameter order.
        SetupTasksPage(
            { navController.popBackStack() },
            { launchScopedCoroutine(activity, userId) },
            {
                navController.popBackStack()
                activity.scrollToPage(MainActivityInterface.MainPage.SCAN)
                activity.resolveSensorAndScan(userId)
            },
            { activity.handleNotifications(true) },
            {
                // The selected keys are read when the callback runs, not at composition, and
                // nothing happens while none are selected.
                selectedKeys.value?.let { keys -> activity.mileageUpdateRequested(keys) }
            },
            {
                navController.popBackStack()
                // The pop happens first, then the suspend selection runs in the lifecycle scope,
                // which cancels it if the activity is destroyed.
                activity.lifecycleScope.launch { activity.selectSensorAndLiveData(userId) }
            },
            {
                selectedKeys.value?.let { keys ->
                    VehicleValueActivity.launch(activity, keys.vehicleId)
                }
            },
            {
                with(activity) { mixpanel.trackNotificationStatus(NotificationManagerCompat.from(activity)) }
            },
            {
                navController.popBackStack()
                activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
            }
        )
    }

    /**
     * Launching here lets the callback return without waiting for setupSensorScan to finish.
     */
    private fun launchScopedCoroutine(activity: MainActivity, userId: Int) {
        activity.lifecycleScope.launch {
            activity.setupSensorScan(userId)
        }
    }
}
