/*
 * Runs a code-clearing session over a diagnostic connection and emits at most one outcome into a
 * flow. It first reads the VIN and records its tracking name. It then builds hints from the VIN
 * and the default protocol and asks the listener to resolve a vehicle. That vehicle goes to the
 * selected-vehicle store before any clear request is sent. The clear-codes mode decides how many
 * engine-module clear requests follow, and a vehicle communication failure at any step becomes an
 * Error result.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import com.jalrirel.android.extensions.scanVINResult
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.CodesClearMode
import com.jalrirel.android.mainactivity.mainpull.ForegroundPullSensorScanProcess
import com.jalrirel.android.mainactivity.mainpull.VehicleHints
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.parsers.VinParser
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.scanprep.scanclient.SensorScanProcess
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.Vehicle

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector

class ForegroundClearCodes(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val listener: ForegroundPullSensorScanProcess.ForegroundPullListener,
    private val logger: Logger,
    private val mixpanel: Mixpanel,
    private val codesClearMode: CodesClearMode,
    private val pullEvent: PullEventRepository.PullEvent,
) : SensorScanProcess<ForegroundClearCodes.ClearCodesResult>() {

    /**
     * The Omni variant emits this outcome type too. Success passes the constructor's pull event
     * through unchanged, and Error wraps the caught exception.
     */
    sealed class ClearCodesResult {

        data class Success(
            val vehicle: Vehicle,
            val pullEvent: PullEventRepository.PullEvent
        ) : ClearCodesResult()

        data class Error(
            val exception: java.lang.Exception
        ) : ClearCodesResult()

    }

    // A new instance on every access
    private val genericObdScanFunctions: GenericOBDII
        get() = GenericOBDII()

    override suspend fun FlowCollector<ClearCodesResult>.execute(diagnosticInterface: DiagnosticInterface) {
        try {
            val defaultProtocol = diagnosticInterface.defaultProtocol
            val vinResult = diagnosticInterface.request(genericObdScanFunctions.readVin())
            mixpanel.scanVINResult(with(VinParser.VinResult) { vinResult.trackingName() })
            val hints = VehicleHints(vinResult, defaultProtocol)
            // A null vehicle throws CancellationException, which the catch below does not handle.
            // Execution then ends without emitting anything, and no clear request is sent.
            val vehicle = listener.resolveVehicle(hints) ?: throw CancellationException()
            selectedVehicleStore.reportSelectedVehicle(vehicle)
            logger.i("vehicle determined", vehicle.vin)

            when (codesClearMode) {
                CodesClearMode.BASIC -> {
                    diagnosticInterface.request(genericObdScanFunctions.engineModule().clearCodes)
                }
                CodesClearMode.ALTERNATE -> {
                    // These are four back-to-back requests. If, say, the third fails, the fourth
                    // is skipped and an Error is emitted, with the first two clears already sent.
                    repeat(4) {
                        diagnosticInterface.request(genericObdScanFunctions.engineModule().clearCodes)
                    }
                }
            }

            emit(
                ClearCodesResult.Success(
                    vehicle, pullEvent
                )
            )
        } catch (e: VehicleCommunicationException) {
            // Only this exception type becomes a result; any other failure propagates to the
            // caller.
            emit(ClearCodesResult.Error(e))
        }
    }


}
