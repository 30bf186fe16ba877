/*
 * Runs a sensor scan as a cold flow of values of type T. Each collection opens the diagnostic
 * interface, resets and connects it, and then hands it to the subclass's execute extension, which
 * emits the results. The flow is buffered with the constructor capacity and runs upstream on
 * Dispatchers.IO. The other suspend methods wrap DTC-kit, freeze-frame and mileage requests, so
 * execute can call them on the same connected interface.
 */
package com.jalrirel.android.scanprep.scanclient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.helpers.FreezeFrameHelper
import com.jalrirel.android.obdii.helpers.MileageHelper
import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.vehicle.InstructionKit

/**
 * capacity goes straight to buffer(). The default of 0 is a rendezvous buffer, so execute suspends
 * on each emit until the collector takes the value.
 */
abstract class SensorScanProcess<T>(private val capacity: Int = 0) {

    abstract suspend fun FlowCollector<T>.execute(diagnosticInterface: DiagnosticInterface)

    fun getFlow(
        diagnosticInterface: DiagnosticInterface,
    ): Flow<T> = flow {
        // use closes the interface when the block ends, throws, or is cancelled because the
        // collector stopped, so execute must not keep the interface for later.
        diagnosticInterface.use {
            // Each collection runs this block again, so a second collector resets and reconnects
            // the same interface instance.
            it.reset()
            it.connect()
            execute(diagnosticInterface)
        }
    }.buffer(this@SensorScanProcess.capacity).flowOn(Dispatchers.IO)

    /**
     * Executes the provided [InstructionKit] and captures the raw responses.
     *
     * Nothing is sent when the default protocol is not CAN or the kit has no DTC kits.
     *
     * @param diagnosticInterface Interface for sending the instructions.
     * @param instructionKit Collection of DTC-related request sequences.
     * @param logger Sink for execution messages.
     * @return A nested list of [DiagnosticInstructionResponse], one list per DTC kit.
     */
    suspend fun getRawDtcKitResponses(
        diagnosticInterface: DiagnosticInterface,
        instructionKit: InstructionKit,
        logger: Logger,
    ): List<List<DiagnosticInstructionResponse>> {
        // Comparing with != true makes a null defaultProtocol skip the kit the same way a non-CAN
        // protocol does.
        if (diagnosticInterface.defaultProtocol?.isCAN != true) {
            logger.i("🔧 Skipping InstructionKit: protocol not CAN")
            return emptyList()
        }
        if (instructionKit.dtcKits.isEmpty()) {
            logger.i("🔧 Skipping InstructionKit: as empty")
            return emptyList()
        }
        logger.i("🔧 Executing InstructionKit - ${instructionKit.dtcKits.size} dtc kits")
        // Instructions are sent one by one in kit order, and the result keeps that shape: kits
        // with 3 and 1 instructions yield [[r1, r2, r3], [r4]].
        return instructionKit.dtcKits.map { dtcKit ->
            dtcKit.instructions.map { instruction ->
                diagnosticInterface.sendInstruction(instruction)
            }
        }
    }

    /**
     * A new FreezeFrameHelper is built on each call, so any state carried between calls must come
     * in through freezeFrameState.
     */
    suspend fun readFreezeFrames(
        diagnosticInterface: DiagnosticInterface,
        storedDtcResults: Map<Address, DtcResult>,
        freezeFrameState: FreezeFramesState?
    ) = FreezeFrameHelper(diagnosticInterface, freezeFrameState)
        .requestFreezeFrames(storedDtcResults)

    /**
     * This passes the arguments to MileageHelper in a different order than this method's own
     * parameter list.
     */
    suspend fun readMileage(
        diagnosticInterface: DiagnosticInterface,
        genericObdScanFunctions: GenericOBDII,
        logger: Logger,
    ) = MileageHelper.getMileageData(
        genericObdScanFunctions,
        diagnosticInterface,
        logger
    )

}
