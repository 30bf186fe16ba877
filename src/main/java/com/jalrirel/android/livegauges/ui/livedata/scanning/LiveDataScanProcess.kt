/*
 * Streams live OBD-II mode 1 values for the gauges in a vehicle's current configuration, in an
 * endless loop. On each pass it reads the config for the VIN from the store. For each gauge it
 * builds a scan function that pairs a mode 1 instruction with a parser sized to that PID, and it
 * requests the gauges one after another. It then emits one WithData holding the results for up to
 * four slots. A value that fails to parse becomes CouldNotParse and is logged once per PID through
 * the shared tracker, while a VehicleCommunicationException is emitted as ErrorStreaming and
 * polling continues.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfigStore
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.instructions.GenericOBDIIDiagnosticInstruction
import com.jalrirel.android.obdii.models.Frame
import com.jalrirel.android.obdii.models.Mode
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.obdii.parsers.PidParser
import com.jalrirel.android.obdii.scanfunction.ScanFunction
import com.jalrirel.android.sensor.scanning.SensorScanProcess
import kotlinx.coroutines.flow.FlowCollector
import okio.ByteString

class LiveDataScanProcess(
    private val vin: String,
    private val configStore: GaugesConfigStore,
    logger: Logger,
) : SensorScanProcess<LiveDataScanProcess.StreamResult>(false) {

    /**
     * Read from the store on every access, so a config change takes effect on the next polling
     * pass.
     */
    private val currentConfig: GaugesConfig
        get() = configStore.getCurrentConfig(vin)

    sealed class StreamResult {
        // Slots are filled by position: One fills only one, Two fills one and two, and Four fills
        // all four, so unused slots stay null.
        data class WithData(
            val one: StreamedResponse?,
            val two: StreamedResponse?,
            val three: StreamedResponse?,
            val four: StreamedResponse?
        ) : StreamResult() {

            sealed class StreamedResponse {
                data class Successful(val data: Double)
                    : StreamedResponse()

                data class CouldNotParse(val frames: List<Frame>, val errorReason: String)
                    : StreamedResponse()
            }
        }

        data class ErrorStreaming(val exception: Exception)
            : StreamResult()

        companion object {
            /**
             * All-null starting value that each pass copies, setting only the slots its config
             * uses.
             */
            fun emptyWithData() = WithData(null, null, null, null)
        }
    }

    // Logs a parse failure only the first time it happens for a given PID.
    class PidErrorTracker(private val logger: Logger) {
        /**
         * Grows by at most one entry per distinct PID, and lives as long as this scan process.
         */
        private val alreadyTrackedPids: MutableList<ModeOnePid> = mutableListOf()

        private fun hasBeenTracked(pid: ModeOnePid) = pid in alreadyTrackedPids

        fun reportPidError(pid: ModeOnePid, response: StreamResult.WithData.StreamedResponse.CouldNotParse) {
            if (hasBeenTracked(pid)) return

            logger.i(
                "streaming error for pid", pid,
                "response", response.frames,
                response.errorReason)
            // Recorded only after logging, so every later failure for the same PID returns early
            // at the check above.
            alreadyTrackedPids += pid
        }
    }

    private val errorTracker: PidErrorTracker = PidErrorTracker(logger)

    class LiveDataParser(private val pid: ModeOnePid): PidParser<StreamResult.WithData.StreamedResponse>() {
        // Lower and upper bounds are equal, so only exactly bytesReturned bytes are expected; for
        // example, bytesReturned 2 gives 2..2.
        override val expectedDataSize = IntRange(pid.bytesReturned, pid.bytesReturned)

        // Converts only the first entry of the results map, passing its bytes to the PID's
        // conversion and widening the result to Double.
        private fun ParsedResponse.Valid<ByteString>.toGaugeValue()
            = pid.byteArrayToValue(results.values.first().toByteArray()).toDouble()

        override fun mapResults(response: ParsedResponse<ByteString>)
            = when(response) {
                is ParsedResponse.UnusableResponse ->
                    StreamResult.WithData.StreamedResponse.CouldNotParse(response.rawFrames, response.reason)
                is ParsedResponse.Valid ->
                    StreamResult.WithData.StreamedResponse.Successful(response.toGaugeValue())
            }
    }

    /**
     * Suspends until the request completes; a CouldNotParse result is reported as a side effect
     * and still returned unchanged to fill its slot.
     */
    private suspend fun GaugesConfig.Gauge.toDiagnosticValue(di: DiagnosticInterface)
        = toScanFunction(pid).request(di).also {
            if (it is StreamResult.WithData.StreamedResponse.CouldNotParse) {
                errorTracker.reportPidError(pid, it)
            }
        }

    /**
     * A new instruction and parser are built on each call, which means once per gauge on every
     * pass.
     */
    private fun toScanFunction(pid: ModeOnePid)
        = ScanFunction(
            GenericOBDIIDiagnosticInstruction(Mode(1), Pid(pid.pidByte)),
            LiveDataParser(pid)

    )

    // Polls the configured gauges forever; a communication failure is emitted and polling goes on.
    override suspend fun execute(
        collector: FlowCollector<StreamResult>,
        di: DiagnosticInterface
    ) {
        // The try covers the whole pass, so if the third gauge of a Four config throws, the values
        // already read in that pass are dropped and nothing is emitted for them.
        while(true) try {
            when(val c = currentConfig) {
                is GaugesConfig.One -> collector.emit(StreamResult
                    .emptyWithData()
                    .copy(one = c.gauge.toDiagnosticValue(di)))
                is GaugesConfig.Two -> collector.emit(StreamResult
                    .emptyWithData()
                    .copy(
                        one = c.left.toDiagnosticValue(di),
                        two = c.right.toDiagnosticValue(di)
                    ))
                is GaugesConfig.Four -> collector.emit(StreamResult
                    .emptyWithData()
                    .copy(
                        one = c.topLeft.toDiagnosticValue(di),
                        two = c.topRight.toDiagnosticValue(di),
                        three = c.bottomLeft.toDiagnosticValue(di),
                        four = c.bottomRight.toDiagnosticValue(di)
                    ))

                else -> {

                }
            }
        } catch (e: VehicleCommunicationException) {
            // After the error is emitted, the loop starts the next pass by reading the config
            // again.
            collector.emit(StreamResult.ErrorStreaming(e))
        }
    }
}
