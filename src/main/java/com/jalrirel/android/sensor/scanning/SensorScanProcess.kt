/*
 * Base for scan procedures that emit results of type T as a Kotlin flow over a diagnostic
 * interface. getFlow resets the interface, optionally connects to the vehicle, then runs the
 * subclass's execute, closing the interface when execute returns or throws. Emissions pass through
 * a buffer of the given capacity. The helper methods read raw DTC module responses, freeze frames
 * and mileage for subclasses to call from execute.
 */
package com.jalrirel.android.sensor.scanning

import com.jalrirel.android.logger.NoOpLogger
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

/**
 * With the default capacity of 0 the buffer is a rendezvous, so the producer suspends on each emit
 * until the collector takes the value.
 */
abstract class SensorScanProcess<T>(val shouldLogCommunication: Boolean, val shouldConnectToVehicle: Boolean = true, private val capacity: Int = 0) {
    /**
     * Nothing runs until the flow is collected; use closes the interface when the block ends,
     * whether normally or by exception.
     */
    fun getFlow(diagnosticInterface: DiagnosticInterface) = flow<T> {
        diagnosticInterface.use { di ->
            di.reset()
            // When false, execute runs right after reset with no vehicle connection.
            if (shouldConnectToVehicle) {
                di.connect()
            }
            // Subclasses emit results through the FlowCollector receiver.
            execute(di)
        }
    }.buffer(capacity)

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    abstract suspend fun FlowCollector<T>.execute(diagnosticInterface: DiagnosticInterface)

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    suspend fun getRawDtcKitResponses(di: DiagnosticInterface, provider: InstructionProvider): List<List<DiagnosticInstructionResponse>> {
        // Returns an empty list when the default protocol is null or not CAN, so only CAN vehicles
        // query DTC modules.
        if (di.defaultProtocol?.isCAN != true) {
            return listOf()
        }
        return DtcModuleHelper.getRawDtcModuleResponses(di, provider.dtcModules)
    }

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    suspend fun readFreezeFrames(di: DiagnosticInterface, map: Map<Address, DtcResult>): List<FreezeFrameHelper.FreezeFrameResponse> =
        FreezeFrameHelper(di, null).requestFreezeFrames(map)

    /**
     * Mileage reading gets a NoOpLogger, so its logging is discarded regardless of
     * shouldLogCommunication.
     */
    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    suspend fun readMileage(di: DiagnosticInterface, obdii: GenericOBDII): MileageHelper.MileageResult =
        MileageHelper.getMileageData(obdii, di, NoOpLogger())
}
