package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mainactivity.mainpager.MainTopBar
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.usersetup.internal.UserSetupNavPath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Compose content of the shared top bar.
 *
 * The action items badge shows the count of incomplete action items; it is refetched from
 * `actionItemsClient.incompleteItemsCount()` on each ON_RESUME and hidden when the count is
 * not positive. Tapping the action items button launches the action items select flow in
 * [coroutineScope].
 */
class MainActivityTopBarContent(
    private val lifecycleEvent: Lifecycle.Event,
    private val activity: MainActivity,
    private val coroutineScope: CoroutineScope,
    private val userId: Int,
    private val mainNavController: NavHostController,
    private val navBarNavController: NavHostController
) {

    @Composable
    operator fun invoke() {
        // rememberSaveable keeps the count across recreation. Null means no badge is shown.
        var actionItemsBadgeCount by rememberSaveable { createActionItemsBadgeState() }

        // The effect is keyed on the lifecycle event, and its body checks the same value. Each new
        // lifecycle event restarts it, but only ON_RESUME fetches.
        LaunchedEffect(lifecycleEvent) {
            if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                // takeIf turns zero or a negative count into null, which hides the badge instead
                // of showing "0".
                actionItemsBadgeCount = activity.actionItemsClient.incompleteItemsCount().takeIf { it > 0 }
            }
        }

        // The arguments are passed by position, so their order must match MainTopBar's parameters:
        // action items, settings, vehicle menu, badge count, landing, update dialog.
        MainTopBar(
            { goToActionItems(coroutineScope, activity, userId) },
            { openSettingsLanding(mainNavController) },
            { openVehicleMenu(activity, navBarNavController) },
            actionItemsBadgeCount,
            { navigateToLanding(mainNavController) },
            { showUpdateDialog(navBarNavController) }
        )
    }

    companion object {
        private fun goToActionItems(
            scope: CoroutineScope,
            activity: MainActivity,
            userId: Int
        ) {
            // The select flow runs in the caller's scope, so it is cancelled when that scope is
            // cancelled.
            scope.launch {
                activity.actionItemsClient.runActionItemsSelectFlow(activity, userId)
            }
        }

        private fun createActionItemsBadgeState(): MutableState<Int?> {
            return mutableStateOf(null)
        }

        /**
         * The builder is left empty, so "opened vehicle menu" is tracked with no extra properties.
         */
        private fun onTrackEventBuilder(builder: PrimitiveArgsBuilder) {
        }

        private fun openVehicleMenu(
            mainActivity: MainActivity,
            navBarNavController: NavHostController
        ) {
            // The event is tracked before navigating, so it is recorded even if the navigation
            // call throws.
            mainActivity.mixpanel.trackEvent(
                "opened vehicle menu",
                ::onTrackEventBuilder
            )
            navBarNavController.navigate("vehicle-picker")
        }

        private fun showUpdateDialog(navController: NavHostController) {
            navController.navigate("update-dialog")
        }

        private fun navigateToLanding(navController: NavHostController) {
            navController.navigate(UserSetupNavPath.Landing.path)
        }

        private fun openSettingsLanding(navController: NavHostController) {
            navController.navigate("settings-landing")
        }
    }
}
