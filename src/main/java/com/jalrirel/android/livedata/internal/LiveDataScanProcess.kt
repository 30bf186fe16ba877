/*
 * Streams live Mode 01 sensor readings from a vehicle. Each execute call first asks the diagnostic
 * interface which Mode 01 PIDs are supported. It then loops forever, requesting each configured
 * gauge's PID and emitting a WithData result that holds the supported list and one response per
 * gauge. Each request pairs a Mode 0x01 instruction with a LiveDataParser, which turns unusable
 * replies into CouldNotParse and valid ones into a number. Parse failures go to PidErrorTracker,
 * and a VehicleCommunicationException during a round is emitted as ErrorStreaming while polling
 * goes on.
 */
package com.jalrirel.android.livedata.internal

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.helpers.SupportedPidHelper
import com.jalrirel.android.obdii.instructions.GenericOBDIIDiagnosticInstruction
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.Frame
import com.jalrirel.android.obdii.models.Mode
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.obdii.parsers.PidParser
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.obdii.scanfunction.ScanFunction
import com.jalrirel.android.scanprep.scanclient.SensorScanProcess
import kotlinx.coroutines.flow.FlowCollector
import okio.ByteString

class LiveDataScanProcess(
    private val configStore: GaugesConfigStore,
    logger: Logger
) : SensorScanProcess<LiveDataScanProcess.StreamResult>() {
    /**
     * One tracker lives as long as this process object, so a PID that keeps failing is logged
     * once, not once per polling round.
     */
    private val errorTracker = PidErrorTracker(logger)

    /**
     * The getter reads the store on every access, so a configuration change takes effect at the
     * start of the next round.
     */
    private val currentConfig get() = configStore.getCurrentConfig()

    sealed class StreamResult {
        companion object {
            fun emptyWithData() = WithData(emptyList(), emptyList())
        }

        data class ErrorStreaming(val exception: Exception) : StreamResult()
        data class WithData(
            val supportedPids: List<ModeOnePid>,
            val streamedResponses: List<StreamedResponse>
        ) : StreamResult() {
            sealed class StreamedResponse {
                abstract val gauge: Gauge

                data class CouldNotParse(
                    override val gauge: Gauge,
                    val frames: List<Frame>,
                    val errorReason: String
                ) : StreamedResponse()

                data class Successful(override val gauge: Gauge, val data: Double) : StreamedResponse()
            }
        }
    }

    override suspend fun FlowCollector<StreamResult>.execute(diagnosticInterface: DiagnosticInterface) {
        // Supported PIDs are fetched once, before polling. Bytes that ModeOnePid.forPid does not
        // recognise are dropped by mapNotNull, and the rest are sorted by pidName.
        val supportedPids = SupportedMode1Pids(diagnosticInterface).getAllSupported().toList().mapNotNull { ModeOnePid.forPid(it.value.toUByte()) }.sortedBy { it.pidName }
        // Keeps polling the configured gauges; communication errors are emitted and polling continues.
        while (true) {
            // An exception from any gauge aborts the whole round, so partial results are never
            // emitted and every gauge is retried on the next iteration. Exceptions of other types
            // are not caught and end the flow.
            try {
                emit(StreamResult.emptyWithData().copy(
                    supportedPids = supportedPids,
                    streamedResponses = currentConfig.map {
                        toDiagnosticValue(it, diagnosticInterface)
                    }
                ))
            } catch (error: VehicleCommunicationException) {
                emit(StreamResult.ErrorStreaming(error))
            }
        }
    }

    private suspend fun toDiagnosticValue(gauge: Gauge, diagnosticInterface: DiagnosticInterface)
    : StreamResult.WithData.StreamedResponse {
        val response = toScanFunction(gauge).request(diagnosticInterface)
        // Only CouldNotParse responses are reported, and the response is returned unchanged either
        // way.
        if (response is StreamResult.WithData.StreamedResponse.CouldNotParse) errorTracker.reportPidError(
            gauge.pid,
            response
        )
        return response
    }


    private fun toScanFunction(gauge: Gauge): ScanFunction<StreamResult.WithData.StreamedResponse>
    = ScanFunction(
        instruction = GenericOBDIIDiagnosticInstruction(
            mode = Mode(0x01),
            pid = Pid(gauge.pid.pidByte)
        ),
        parser = LiveDataParser(gauge)
    )

    class SupportedMode1Pids(
        override val diagnosticInterface: DiagnosticInterface
    ): SupportedPidHelper() {
        override fun supportedInstructionFor(pid: Pid): ScanFunction<Map<Address, Set<Pid>>>
            = genericObdScanFunctions.supportedMode1Pids(pid)

        // The getter builds a new GenericOBDII on every access.
        private val genericObdScanFunctions
            get()= GenericOBDII()

        // The sets from all responding addresses are merged, so a PID reported by two addresses
        // appears once.
        suspend fun getAllSupported()
            = getSupportedPids().values.flatten().toSet()
    }

    class LiveDataParser(private val gauge: Gauge)
        : PidParser<StreamResult.WithData.StreamedResponse>() {

        /**
         * Equal bounds demand an exact size: a PID with bytesReturned 2 accepts only 2 data bytes.
         */
        override val expectedDataSize: IntRange = IntRange(gauge.pid.bytesReturned, gauge.pid.bytesReturned)

        override fun mapResults(response: ParsedResponse<ByteString>): StreamResult.WithData.StreamedResponse {
            return when (response) {
                is ParsedResponse.UnusableResponse -> StreamResult.WithData.StreamedResponse.CouldNotParse(
                    gauge = gauge,
                    frames = response.rawFrames,
                    errorReason = response.reason
                )
                is ParsedResponse.Valid -> StreamResult.WithData.StreamedResponse.Successful(
                    gauge = gauge,
                    data = toGaugeValue(response)
                )
            }
        }

        /**
         * Only the first address's bytes are converted. When results is empty, the fallback bytes
         * on the right are passed to byteArrayToValue instead.
         */
        private fun toGaugeValue(valid: ParsedResponse.Valid<ByteString>): Double
        = gauge.pid.byteArrayToValue(valid.results.values.firstOrNull()?.toByteArray()?: "".toByteArray())
    }

    class PidErrorTracker(private val logger: com.jalrirel.android.logger.Logger) {
        /**
         * This list only grows, by at most one entry per distinct PID, and contains scans it
         * linearly.
         */
        private val alreadyTrackedPids = mutableListOf<ModeOnePid>()

        private fun hasBeenTracked(pid: ModeOnePid): Boolean = alreadyTrackedPids.contains(pid)

        fun reportPidError(pid: ModeOnePid, response: StreamResult.WithData.StreamedResponse.CouldNotParse) {
            // A repeat failure is skipped even if its frames or reason differ from the first
            // logged one.
            if (hasBeenTracked(pid)) return
            logger.i(
                "streaming error for pid",
                pid,
                "response",
                response.frames,
                response.errorReason
            )

            alreadyTrackedPids.add(pid)
        }
    }
}
