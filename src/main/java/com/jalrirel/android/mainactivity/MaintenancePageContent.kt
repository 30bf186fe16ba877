/*
 * Registers a composable destination at the given route that draws the maintenance page from six
 * observed view-model states and routes its callbacks back to the activity. Two effects run
 * alongside it. One re-sends the selected vehicle to the mileage view model on resume. The other
 * marks the maintenance onboarding task done.
 */
package com.jalrirel.android.mainactivity

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import com.jalrirel.android.mainactivity.maintenancepage.MaintenancePage
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel
import com.jalrirel.android.onboarding.OnboardingTask
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.MileageViewModel
import com.jalrirel.android.viewmodels.OilViewModel
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel

fun NavGraphBuilder.MaintenancePageContent(
    route: String,
    activity: MainActivity,
    context: Context,
    userId: Int,
    lifecycleEvent: Lifecycle.Event,
    selectedKeys: State<VehicleKeys?>,
    mileageState: State<MileageViewModel.State>,
    oilState: State<OilViewModel.State>,
    timelineState: State<TimelineViewModel.State>,
    tiresState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    batteryState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    wipersState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>
) = composable(route) {
    // Re-runs whenever the activity's lifecycle event changes
    LaunchedEffect(lifecycleEvent) {
        // Only ON_RESUME does anything here; other events restart the effect but fall through, and
        // a null selected vehicle is skipped.
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            selectedKeys.value?.let {
                activity.mileageViewModel.vehicleSelected(it)
            }
        }
    }

    // Keyed on Unit, so it runs once each time this destination enters composition, not on
    // recomposition or lifecycle changes.
    LaunchedEffect(Unit) {
        activity.onboardingManager.markTaskDone(OnboardingTask.MAINTENANCE)
    }

    // Reading each state's value here makes the page recompose when any of them changes. Callbacks
    // are positional, so their order must match MaintenancePage's parameters. The last one
    // navigates to the wipers page using the vehicle's VIN and this user id.
    MaintenancePage(
        mileageState.value,
        oilState.value,
        timelineState.value,
        tiresState.value,
        batteryState.value,
        wipersState.value,
        { keys -> activity.mileageUpdateRequested(keys) },
        { keys -> activity.mileageViewModel.vehicleSelected(keys) },
        activity::goToMechanicHotline,
        { url -> activity.browserLauncher.launch(context, Uri.parse(url)) },
        { keys -> activity.postNavEvent(MainActivityEvent.GoToWipersPage(keys.vin, userId)) }
    )
}
