/*
 * Simulates the clear-codes flow without a sensor, stepping through the same Connecting,
 * Communicating and AwaitingScan states as the real launch with fixed two-second pauses. It then
 * records the clear for the vehicle and emits ShowClearedCodes with the mock sensor.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.mainactivity.CodesClearMode
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.vehicle.Vehicle
import kotlinx.coroutines.delay

internal suspend fun OmniScannerViewModel.demoClearCodesLaunch(
    codesClearMode: CodesClearMode,
    vehicle: Vehicle,
    userId: Int,
    pullEvent: PullEventRepository.PullEvent
) {
    mixpanel.trackStartedClearCodes(codesClearMode)
    setState(PullState.Pulling.Connecting)
    delay(2000L)

    setState(PullState.Pulling.Communicating())
    delay(2000L)
    setState(PullState.AwaitingScan)

    recordClearCodes(vehicle)

    emitEvent(
        MainPullViewModel.Event.ShowClearedCodes(
            sensorUsedForClear = OmniScannerViewModel.mockSensor,
            vehicle = vehicle,
            codesClearMode = codesClearMode,
            userId = userId,
            pullEvent = pullEvent
        )
    )
}
