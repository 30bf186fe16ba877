/*
 * Repeatedly polls the vehicle for the Mode 1 PIDs of the gauges configured for one VIN and emits
 * one snapshot per cycle into a flow. Each cycle rereads the configuration from the store, turns
 * each gauge's PID into a scan function built from a Mode 1 instruction and a LiveDataParser, and
 * requests the gauges one after another. Parse failures come back as CouldNotParse values inside
 * the snapshot, and the error tracker logs them once per PID. A VehicleCommunicationException
 * turns the whole cycle into a single ErrorStreaming result instead.
 */
package com.jalrirel.android.livegauges.livedata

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
import com.jalrirel.android.sensor.SensorScanProcess

import kotlinx.coroutines.flow.FlowCollector

import okio.ByteString

class LiveDataScanProcess(
    private val vin: String,
    private val configStore: GaugesConfigStore,
    logger: Logger
) : SensorScanProcess<LiveDataScanProcess.StreamResult>(false) {
    /**
     * Lives as long as this process, so a PID logged in one cycle stays silent in every later
     * cycle.
     */
    private val errorTracker = PidErrorTracker(logger)

    /**
     * Performs one request and returns its parsed result unchanged, reporting only CouldNotParse
     * results to the tracker as a side effect.
     */
    private suspend fun GaugesConfig.Gauge.toDiagnosticValue(
        diagnosticInterface: DiagnosticInterface
    ): StreamResult.WithData.StreamedResponse {
        return pid.toScanFunction().request(diagnosticInterface)
            .apply {
                if (this is StreamResult.WithData.StreamedResponse.CouldNotParse) {
                    errorTracker.reportPidError(
                        this@toDiagnosticValue.pid,
                        this
                    )
                }
            }
    }

    /**
     * The parser receives the whole ModeOnePid, not just its byte, because it needs the expected
     * length and the conversion function.
     */
    private fun ModeOnePid.toScanFunction(): ScanFunction<StreamResult.WithData.StreamedResponse> {
        val instruction = GenericOBDIIDiagnosticInstruction(
            Mode(1),
            Pid(pidByte)
        )

        return ScanFunction(instruction, LiveDataParser(this))
    }

    override suspend fun execute(
        gatherer: FlowCollector<StreamResult>,
        diagnosticInterface: DiagnosticInterface,
    ) {
        // Keeps polling the gauges of the current configuration until cancelled
        while (true) {
            try {
                // Read anew on every iteration, so a configuration change takes effect on the next
                // cycle without restarting the stream.
                val currentConfig = getCurrentConfig()
                // Slots a layout does not fill stay null; for example, a Two layout emits with
                // only one and two set and three and four null.
                val response = StreamResult.emptyWithData()
                when (currentConfig) {
                    is GaugesConfig.One -> {
                        val one = currentConfig.gauge.toDiagnosticValue(diagnosticInterface)
                        gatherer.emit(response.copy(one = one))
                    }

                    is GaugesConfig.Two -> {
                        // Requests run in order, left before right; if the second throws, nothing
                        // is emitted for the cycle even though the first succeeded.
                        val one = currentConfig.left.toDiagnosticValue(diagnosticInterface)
                        val two = currentConfig.right.toDiagnosticValue(diagnosticInterface)
                        gatherer.emit(response.copy(one = one, two = two))
                    }

                    is GaugesConfig.Four -> {
                        val one =
                            currentConfig.topLeft.toDiagnosticValue(diagnosticInterface)

                        val two =
                            currentConfig.topRight.toDiagnosticValue(diagnosticInterface)

                        val three =
                            currentConfig.bottomLeft.toDiagnosticValue(diagnosticInterface)

                        val four =
                            currentConfig.bottomRight.toDiagnosticValue(diagnosticInterface)

                        gatherer.emit(
                            response.copy(
                                one = one,
                                two = two,
                                three = three,
                                four = four
                            )
                        )
                    }
                }
            } catch (e: VehicleCommunicationException) {
                // Only this exception type is caught; the loop then continues with the next cycle,
                // while any other exception ends execute.
                gatherer.emit(StreamResult.ErrorStreaming(e))
            }
        }
    }

    private fun getCurrentConfig(): GaugesConfig {
        return configStore.getCurrentConfig(vin)
    }

    class LiveDataParser(
        private val pid: ModeOnePid
    ) : PidParser<StreamResult.WithData.StreamedResponse>() {
        /**
         * A single-value range, so a PID returning 2 bytes accepts only responses carrying exactly
         * 2 data bytes (2..2).
         */
        override val expectedDataSize: IntRange =
            (pid.bytesReturned..pid.bytesReturned)

        override fun mapResults(
            response: ParsedResponse<ByteString>
        ): StreamResult.WithData.StreamedResponse {
            return when (response) {
                is ParsedResponse.UnusableResponse ->
                    StreamResult.WithData.StreamedResponse.CouldNotParse(
                        frames = response.rawFrames,
                        errorReason = response.reason
                    )

                is ParsedResponse.Valid -> StreamResult.WithData.StreamedResponse.Successful(
                    data = response.toGaugeValue()
                )
            }
        }

        private fun ParsedResponse.Valid<ByteString>.toGaugeValue(): Double {
            // Uses only the first entry of results; first() throws if results is empty.
            val byteStringValue = results.values.first().toByteArray()
            val gaugeRepresentationOfValue =
                pid.byteArrayToValue.invoke(byteStringValue)

            return gaugeRepresentationOfValue.toDouble()
        }
    }

    /**
     * Deduplicates by ModeOnePid equality through ArrayList.contains, so the list grows by at most
     * one entry per distinct PID reported.
     */
    class PidErrorTracker(
        private val logger: Logger
    ) {
        private val alreadyTrackedPids = ArrayList<ModeOnePid>()

        fun reportPidError(
            pid: ModeOnePid,
            response: StreamResult.WithData.StreamedResponse.CouldNotParse
        ) {
            if (hasBeenTracked(pid)) return

            logger.i(
                "streaming error for pid",
                pid,
                "response",
                response.frames,
                response.errorReason
            )
            // Added only after logging, so the first error for each PID is always logged and
            // repeats are skipped.
            alreadyTrackedPids.add(pid)
        }

        private fun ModeOnePid.let(block: (ModeOnePid) -> Boolean) = block(this)

        private fun hasBeenTracked(pid: ModeOnePid) = alreadyTrackedPids.contains(pid)
    }

    sealed class StreamResult {
        data class ErrorStreaming(val exception: Exception) : StreamResult()

        /**
         * Fields one to four map to the layout's gauges in request order: gauge, or left and
         * right, or top-left, top-right, bottom-left and bottom-right.
         */
        data class WithData(
            val one: StreamedResponse?,
            val two: StreamedResponse?,
            val three: StreamedResponse?,
            val four: StreamedResponse?,
        ) : StreamResult() {
            sealed class StreamedResponse {
                data class Successful(val data: Double) : StreamedResponse()

                data class CouldNotParse(
                    val frames: List<Frame>,
                    val errorReason: String
                ) : StreamedResponse()
            }
        }

        companion object {
            /**
             * Serves as the template for each cycle, which copies it and fills only the slots its
             * layout uses.
             */
            fun emptyWithData(): WithData {
                return WithData(
                    one = null,
                    two = null,
                    three = null,
                    four = null
                )
            }
        }
    }
}
