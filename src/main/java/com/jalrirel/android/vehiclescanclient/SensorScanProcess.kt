/*
 * Base for scan steps that run over one diagnostic interface session and emit their results as a
 * cold flow. getFlow owns the interface's lifecycle: on each collection it resets and connects the
 * interface, runs the subclass's execute with the flow collector as receiver, and closes the
 * interface when execute returns or throws. Values are produced on Dispatchers.IO through a buffer
 * of the given capacity; with the default RENDEZVOUS the producer suspends until each value is
 * taken. The DTC, freeze-frame and mileage extensions are helpers for execute to call on the
 * connected interface.
 */
package com.jalrirel.android.vehiclescanclient

import com.jalrirel.android.instructionkit.InstructionKit
import com.jalrirel.android.obdii.FreezeFrameLoadingState
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.helpers.FreezeFrameHelper
import com.jalrirel.android.obdii.helpers.MileageHelper
import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A larger capacity lets the scan run ahead of a slow collector by that many emitted items.
 */
internal abstract class SensorScanProcess<T>(
    private val capacity: Int = RENDEZVOUS,
) {
    /**
     * Resets and connects the [diagnosticInterface], then runs [execute] on it,
     * closing the interface once done.
     */
    fun getFlow(
        diagnosticInterface: DiagnosticInterface,
    ): Flow<T> = flow<T> {
        // use closes the interface even on failure or cancellation, and every new collection of
        // the flow opens a fresh session.
        diagnosticInterface.use { diagnosticInterface ->
            diagnosticInterface.reset()
            diagnosticInterface.connect()

            execute(diagnosticInterface)
        }
    }
        .buffer(capacity = capacity)
        .flowOn(Dispatchers.IO)

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    abstract suspend fun FlowCollector<T>.execute(diagnosticInterface: DiagnosticInterface): Unit

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    suspend fun DiagnosticInterface.getRawDtcKitResponses(
        instructionKit: InstructionKit,
    ): List<List<DiagnosticInstructionResponse>> {
        // Non-CAN protocols get an empty list without any instruction being sent.
        if (!defaultProtocol.isCAN()) return emptyList()

        // One inner list per DTC kit and one response per instruction, sent in order: two kits
        // with three and one instructions give [[r1, r2, r3], [r4]]. A failing instruction throws,
        // and earlier responses are dropped.
        return instructionKit
            .dtcKits
            .map { dtcKit ->
                dtcKit
                    .instructions
                    .map { instruction ->
                        sendInstruction(
                            instruction = instruction,
                        )
                    }
            }
    }

    /**
     * Freeze frames are requested through FreezeFrameHelper, using this interface as the sequencer
     * and the stored DTC results keyed by address as input.
     */
    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    suspend fun DiagnosticInterface.readFreezeFrames(
        storedDtcResults: Map<Address, DtcResult>,
        freezeFrameState: FreezeFrameLoadingState,
    ) =
        FreezeFrameHelper(
            obdSequencer = this,
            freezeFrameState = freezeFrameState,
        ).requestFreezeFrames(
            initialStoredDtcsRxInfoMap = storedDtcResults,
        )

    /**
     * Only InterruptedException is declared here, unlike the other helpers, which also declare
     * VehicleCommunicationException.
     */
    @Throws(InterruptedException::class)
    suspend fun DiagnosticInterface.readMileage(
        genericObdScanFunctions: GenericOBDII,
    ) =
        MileageHelper.getMileageData(
            genericObdScanFunctions = genericObdScanFunctions,
            obdSequencer = this,
        )
}
