/*
 * Runs a vehicle scan against a diagnostic interface and delivers its results as a cold Flow whose
 * subclasses supply the scan body. Each collection of getFlow resets the interface, connects it to
 * the vehicle only when shouldConnectToVehicle is set, and then calls the subclass's execute with
 * the flow's collector. The producer runs on Dispatchers.IO, and its results pass through a buffer
 * of the given capacity. The extension helpers wrap DTC module, freeze frame and mileage lookups,
 * and their communication or interruption exceptions reach the collector.
 */
package com.jalrirel.android.sensor

import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.helpers.DtcModuleHelper
import com.jalrirel.android.obdii.helpers.FreezeFrameHelper
import com.jalrirel.android.obdii.helpers.MileageHelper
import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.obdii.instructions.InstructionProvider
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector

abstract class SensorScanProcess<T>(
    private val shouldLogCommunication: Boolean,
    val shouldConnectToVehicle: Boolean = true,
    private val capacity: Int = 0
) {

    /**
     * With the default capacity of 0, buffer makes a rendezvous channel, so the IO-side producer
     * suspends on each emit until the collector takes the value.
     */
    fun getFlow(diagnosticInterface: DiagnosticInterface): Flow<T> {
        return flow {
            // The use block closes the interface after execute returns, throws or is cancelled, so
            // every collection ends with the interface closed.
            diagnosticInterface.use {
                // The reset runs before any connect, so each collection starts from a reset
                // interface.
                it.reset()
                if (shouldConnectToVehicle) {
                    it.connect()
                }
                execute(diagnosticInterface)
            }
        }
            .buffer(capacity)
            .flowOn(Dispatchers.IO)
    }

    // Careful here, this may throw errors
    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    suspend fun DiagnosticInterface.getRawDtcKitResponses(
        instructionProvider: InstructionProvider
    ): List<List<DiagnosticInstructionResponse>> {
        // A non-CAN default protocol returns an empty list without querying any module.
        if (!defaultProtocol.isCAN) return emptyList()
        return DtcModuleHelper.getRawDtcModuleResponses(this, instructionProvider.dtcModules) }

    /**
     * When execute runs, the interface has been reset and, if requested, connected, and whatever
     * it emits goes to the flow's collector.
     */
    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    abstract suspend fun FlowCollector<T>.execute(diagnosticInterface: DiagnosticInterface)

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    suspend fun DiagnosticInterface.readFreezeFrames(storedDtcResults: Map<Address, DtcResult>): List<FreezeFrameHelper.FreezeFrameResponse> {
        // Each call builds a new FreezeFrameHelper bound to this interface.
        return FreezeFrameHelper(this).requestFreezeFrames(storedDtcResults)
    }

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    suspend fun DiagnosticInterface.readMileage(genericObdScanFunctions: GenericOBDII): MileageHelper.MileageResult {
        return MileageHelper.getMileageData(genericObdScanFunctions, this)
    }

}
