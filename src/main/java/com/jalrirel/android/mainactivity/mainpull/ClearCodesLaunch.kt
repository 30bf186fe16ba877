/*
 * Runs a foreground clear-codes pass against a physical sensor and moves the pull state along with
 * it. The state goes to Connecting, a connection is opened, and an OmniForegroundClearCodes
 * process runs over it. The process's single result becomes either an error state, or AwaitingScan
 * plus a ShowClearedCodes event. Once the DiagnosticInterface is opened it is tracked in
 * openInterface, so it is closed exactly once on every path, and resetJobAndFlags runs in the
 * finally block.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.mainactivity.CodesClearMode
import com.jalrirel.android.mainactivity.postscan.clearedcodes.ForegroundClearCodes
import com.jalrirel.android.mainactivity.postscan.clearedcodes.OmniForegroundClearCodes
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.scanprep.scanclient.SensorScanProcess
import com.jalrirel.android.vehicle.Vehicle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

// MARK: - Foreground Clear Codes

internal suspend fun OmniScannerViewModel.clearCodesLaunch(
    codesClearMode: CodesClearMode,
    localSensor: LocalSensor,
    vehicle: Vehicle,
    pullEvent: PullEventRepository.PullEvent,
    userId: Int,
) {
    mixpanel.trackStartedClearCodes(codesClearMode)
    setState(PullState.Pulling.Connecting)
    delay(500L)

    // This is set only after the connection succeeds, so the finally block closes nothing when the
    // connection attempt itself fails.
    var openInterface: DiagnosticInterface? = null
    try {
        // The !! turns a null connection into a NullPointerException, which falls to the generic
        // catch and is mapped by PullErrorReason.fromPullException.
        val diagnosticInterface: DiagnosticInterface = scanClient.attemptSensorConnection(localSensor)!!
        openInterface = diagnosticInterface

        val process: SensorScanProcess<ForegroundClearCodes.ClearCodesResult> = OmniForegroundClearCodes(
            logger,
            mixpanel,
            codesClearMode,
            vehicle,
            pullEvent
        )
        setState(PullState.Pulling.Communicating())

        // Only the first emitted result is used; if the flow completes without emitting, first()
        // throws and the generic catch reports it.
        val result = process.getFlow(diagnosticInterface)
            .take(1)
            .first()

        when (result) {
            is ForegroundClearCodes.ClearCodesResult.Error -> {
                val pullErrorState = PullState.PullError(localSensor, PullErrorReason.fromPullException(result.exception))
                pullErrorState.logClearCodesError(result.exception.message ?: "Unknown clear codes error", codesClearMode)
                diagnosticInterface.close()
                // This is cleared after the explicit close so the finally block does not close the
                // interface a second time.
                openInterface = null
                setState(pullErrorState)
            }

            is ForegroundClearCodes.ClearCodesResult.Success -> {
                // In this branch the interface stays open until the finally block closes it. The
                // event carries result.vehicle, not the vehicle parameter.
                recordClearCodes(vehicle)
                setState(PullState.AwaitingScan)
                emitEvent(
                    MainPullViewModel.Event.ShowClearedCodes(
                        localSensor,
                        result.vehicle,
                        codesClearMode,
                        userId,
                        pullEvent
                    )
                )
            }
        }
    } catch (e: CancellationException) {
        // This rethrows so coroutine cancellation still propagates; CancellationException is an
        // Exception, so without this catch it would be reported as a pull error.
        throw e
    } catch (e: Exception) {
        val reason = PullErrorReason.fromPullException(e)
        val pullErrorState = PullState.PullError(localSensor, reason)
        pullErrorState.logClearCodesError(e.message ?: "Unknown clear codes error", codesClearMode)

        if (reason == PullErrorReason.BluetoothDisabled) {
            emitEvent(MainPullViewModel.Event.RequestBluetoothEnable)
        } else if (reason == PullErrorReason.NoBluetoothPermissions) {
            emitEvent(MainPullViewModel.Event.NoScanPermission)
        }

        setState(pullErrorState)
    } finally {
        openInterface?.close()
        resetJobAndFlags()
    }
}
