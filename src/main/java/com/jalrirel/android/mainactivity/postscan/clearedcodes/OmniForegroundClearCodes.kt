/*
 * Clears engine-module codes for a vehicle supplied at construction. Unlike ForegroundClearCodes,
 * it reads no VIN and resolves no vehicle before sending the clear request. It emits the same
 * ClearCodesResult type, and Success carries the given vehicle and pull event.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.CodesClearMode
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.scanprep.scanclient.SensorScanProcess
import com.jalrirel.android.vehicle.Vehicle

import kotlinx.coroutines.flow.FlowCollector

class OmniForegroundClearCodes(
    private val logger: Logger,
    private val mixpanel: Mixpanel,
    private val codesClearMode: CodesClearMode,
    private val vehicle: Vehicle,
    private val pullEvent: PullEventRepository.PullEvent,
) : SensorScanProcess<ForegroundClearCodes.ClearCodesResult>() {

    // A new instance on every access
    private val genericObdScanFunctions: GenericOBDII
        get() = GenericOBDII()

    /**
     * Emits exactly one result: Success once every clear request returns, or Error on the first
     * vehicle communication failure. Any other exception propagates without a result.
     */
    override suspend fun FlowCollector<ForegroundClearCodes.ClearCodesResult>.execute(diagnosticInterface: DiagnosticInterface) {
        try {
            when (codesClearMode) {
                CodesClearMode.BASIC -> {
                    diagnosticInterface.request(genericObdScanFunctions.engineModule().clearCodes)
                }
                CodesClearMode.ALTERNATE -> {
                    // ALTERNATE sends the same request four times in order, each through a fresh
                    // GenericOBDII.
                    repeat(4) {
                        diagnosticInterface.request(genericObdScanFunctions.engineModule().clearCodes)
                    }
                }
            }

            emit(
                ForegroundClearCodes.ClearCodesResult.Success(
                    vehicle, pullEvent,
                )
            )
        } catch (e: VehicleCommunicationException) {
            // A failure partway through leaves the earlier clears already sent.
            emit(ForegroundClearCodes.ClearCodesResult.Error(e))
        }
    }
}
