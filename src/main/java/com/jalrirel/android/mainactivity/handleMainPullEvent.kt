/*
 * Turns each event from MainPullViewModel into an action on MainActivity: launching a screen,
 * asking for permission or Bluetooth, or calling back into a view model. The screen branches wait
 * 400 ms and then launch an activity. Its parsed result decides the next step: clear codes, scan
 * again, scroll to maintenance, or fall back to handlePostMainEvent. Vehicle deduction results go
 * through handleDeduceResponse, which reports back to mainPullViewModel.afterDeduceVehicle in
 * every case except an unknown vehicle.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.toGauges
import com.jalrirel.android.R
import kotlinx.coroutines.delay
import com.jalrirel.android.activityresult.requestBluetoothEnable
import com.jalrirel.android.diagnosticreport.DiagnosticReportActivity
import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import com.jalrirel.android.mainactivity.mainpull.DeduceVehicleHelper
import com.jalrirel.android.mainactivity.mainpull.MainPullViewModel
import com.jalrirel.android.mainactivity.postscan.clearedcodes.PostClearCelActivity
import com.jalrirel.android.mainactivity.postscan.nodtchub.NoDtcHubActivity
import com.jalrirel.android.permissions.requestScanPermissions
import com.jalrirel.android.selectedvehiclestore.toSelectedVehicleKeys

internal suspend fun MainActivity.handleMainPullEvent(event: MainPullViewModel.Event) {
    when(event) {
        is MainPullViewModel.Event.ShowDiagnosticReport -> {
            delay(400L)
            val diagIntent = DiagnosticReportActivity.getLaunchIntentWithClearCodes(
                this, event.liveState.vehicle.vehicleId, event.liveState.pullEvent.id,
                event.liveState.pullEvent.generation
            )
            // The result of the launched report is passed straight to
            // shouldClearCodesAfterDiagnosticReport; when it is true, codes are cleared in BASIC
            // mode instead of running the post-main handling.
            if (DiagnosticReportActivity.shouldClearCodesAfterDiagnosticReport(
                    activityLauncher.launch(diagIntent))
            ) {
                clearCodes(event.liveState.sensor, event.userId, CodesClearMode.BASIC,
                    event.liveState.vehicle, event.liveState.pullEvent)
            } else {
                handlePostMainEvent()
            }
        }
        is MainPullViewModel.Event.ShowNoDtcHub -> {
            delay(400L)
            val hubIntent = NoDtcHubActivity.getLaunchIntent(
                this, event.liveState.vehicle.vehicleId, event.liveState.pullEvent,
                moshi
            )
            if (
                NoDtcHubActivity.parseResultData(activityLauncher.launch(hubIntent))?.shouldGoToMaintenance == true
            ) {
                scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
            } else {
                handlePostMainEvent()
            }
        }
        is MainPullViewModel.Event.ShowClearedCodes -> {
            delay(400L)
            val sensor = event.sensorUsedForClear
            val intent =
                PostClearCelActivity.getLaunchIntent(
                    this, event.vehicle.vehicleId, event.codesClearMode == CodesClearMode.ALTERNATE
            )
            val result = activityLauncher.launch(intent)
            val data = PostClearCelActivity.parseResultData(result)
            // A rescan wins over an alternate clear when both flags are set. Both paths reuse the
            // sensor that did the clear.
            if (data.shouldScanAgain) scanWithSensor(sensor, event.userId)
            else if (data.shouldAlternateClearCodes) {
                clearCodes(sensor, event.userId, CodesClearMode.ALTERNATE, event.vehicle, event.pullEvent)
            }
            else handlePostMainEvent()
        }

        is MainPullViewModel.Event.HandleMileage -> {
            delay(400L)
            // A null mileageResult, or a null from toGauges, sends the vehicle to
            // handleOmniMileage.
            val gauges = event.mileageResult?.toGauges()
            if (gauges != null)
                newGaugesHandler.handleGauges(this, event.vehicle, gauges)
            else newGaugesHandler.handleOmniMileage(this, event.vehicle)
            // These two calls run after either gauge branch, so mileageHandled is reported even on
            // the omni path.
            mileageViewModel.vehicleSelected(event.vehicle.toSelectedVehicleKeys())
            mainPullViewModel.mileageHandled()
        }

        is MainPullViewModel.Event.DeduceVehicle -> {
            // Both deduce events share handleDeduceResponse; they differ only in the helper method
            // called with the hints.
            handleDeduceResponse(deduceVehicleHelper.deduceVehicle(this, event.hints))
        }

        is MainPullViewModel.Event.OmniDeduceVehicle -> {
            handleDeduceResponse(deduceVehicleHelper.omniDeduceVehicle(this, event.hints))
        }

        MainPullViewModel.Event.NoScanPermission -> permissionLauncher.requestScanPermissions(mixpanel)

        MainPullViewModel.Event.RequestBluetoothEnable -> activityLauncher.requestBluetoothEnable()

        MainPullViewModel.Event.NoEvent -> {}
    }
}

private suspend fun MainActivity.handleDeduceResponse(
    response: DeduceVehicleHelper.DeduceVehicleResponse
) = when(response) {
    is DeduceVehicleHelper.DeduceVehicleResponse.ErrorCreationVehicle -> {
        postNavEvent(
            MainActivityEvent.ErrorCreationVehicle(
                response.vin,
                response.errorMessage ?: getString(R.string.unable_to_create_vehicle))
        )
        mainPullViewModel.afterDeduceVehicle(null)
    }
    DeduceVehicleHelper.DeduceVehicleResponse.Cancelled -> {
        mainPullViewModel.afterDeduceVehicle(null)
    }
    // Unlike the other responses, this one does not call afterDeduceVehicle here and hands over to
    // handleSelectVehicle.
    DeduceVehicleHelper.DeduceVehicleResponse.UnknownVehicleDetected -> {
        handleSelectVehicle()
    }
    is DeduceVehicleHelper.DeduceVehicleResponse.VehicleSelected -> {
        // The vehicle list is reloaded before the selected vehicle is passed to the pull view
        // model.
        vehiclePickerViewModel.reloadVehicles()
        mainPullViewModel.afterDeduceVehicle(response.vehicle)
    }
}
