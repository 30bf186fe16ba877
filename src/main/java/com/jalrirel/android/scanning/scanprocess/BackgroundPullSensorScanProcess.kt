/*
 * Runs one background vehicle scan over a DiagnosticInterface and emits a Completed result, a
 * ConnectionInterrupted result, or nothing. execute reads the protocol, VIN and fingerprint, asks
 * Callbacks to resolve the Vin and choose an InstructionKit, then issues a fixed series of generic
 * OBD-II requests: lamp and codes, monitors, open-loop and secondary air, kit instructions,
 * voltage, mileage, freeze frames and an optional PID burst. The readings become a
 * BackgroundScanResult only when LastSeenRepository holds a sensor ID for the VIN. A
 * VehicleCommunicationException anywhere in that series is turned into ConnectionInterrupted.
 */
package com.jalrirel.android.scanning.scanprocess

import com.jalrirel.android.anyMilOnOrHasCodes
import com.jalrirel.android.emissionsprecheck.toCelOnResult
import com.jalrirel.android.emissionsprecheck.toDtcCountResult
import com.jalrirel.android.emissionsprecheck.toEmissionsResults
import com.jalrirel.android.instructionkit.InstructionKit
import com.jalrirel.android.instructionkit.toInstructionResponses
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.helpers.FingerprintHelper
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.obdii.models.Vin
import com.jalrirel.android.obdii.parsers.VinParser
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult
import com.jalrirel.android.obdii.parsers.OpenLoopParser.OpenLoopState
import com.jalrirel.android.obdii.parsers.SecondaryAirParser.SecondaryAirState
import com.jalrirel.android.scanning.background.BackgroundScanResult
import com.jalrirel.android.scanning.background.burstdata.BurstScanHandler
import com.jalrirel.android.scanning.background.burstdata.PidBurstResult
import com.jalrirel.android.scanning.background.burstdata.PidBurstScanConfiguration
import com.jalrirel.android.sensor.scanning.SensorScanProcess
import com.jalrirel.android.sensorlastseen.LastSeenRepository
import com.jalrirel.android.toCodes
import com.jalrirel.android.toFreezeFrames
import com.jalrirel.android.toGauges
import kotlinx.coroutines.flow.FlowCollector
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a full scan for the background sensor pull component. Nothing is emitted if no sensor ID is known for the
 * scanned vehicle.
 */
internal class BackgroundPullSensorScanProcess(
    private val pidBurstScanConfiguration: PidBurstScanConfiguration?,
    private val callbacks: Callbacks,
    private val scanTime: Instant,
    private val lastSeenRepository: LastSeenRepository,
    private val logger: Logger
) : SensorScanProcess<BackgroundPullSensorScanProcess.ScanResult>(false) {

    companion object

    /**
     * execute calls determineVin first and passes its Vin to selectInstructionKit. Any exception
     * other than VehicleCommunicationException thrown here leaves execute uncaught.
     */
    interface Callbacks {

        /**
         * Called once the VIN is known to get the instruction kit that should be used during this scan.
         *
         * @return the [InstructionKit] to use for this scan.
         *
         * @throws Exception will indicate that the scan could not proceed. The error will be rethrown upwards.
         */
        suspend fun selectInstructionKit(vin: Vin): InstructionKit

        /**
         * Receives the raw VIN parse result together with the protocol and fingerprint. The
         * returned Vin value is stored in the result and also keys the last-seen sensor lookup.
         */
        @Throws(CancellationException::class)
        suspend fun determineVin(
            vinResult: VinParser.VinResult,
            protocol: Protocol,
            fingerprint: Fingerprint
        ): Vin
    }

    /**
     * A full scan ends in Completed, and a communication failure ends in ConnectionInterrupted. A
     * missing sensor ID produces no ScanResult at all.
     */
    sealed class ScanResult {

        data class Completed(val scanResult: BackgroundScanResult) : ScanResult()

        /**
         * @param voltage The battery voltage at the time the interruption was encountered. ignitionMightBeOff will be
         * true if the voltage was less than 12.7 V.
         */
        data class ConnectionInterrupted(
            private val voltage: Double?
        ) : ScanResult() {

            /**
             * This is only a best guess as to whether the engine is on, and should not be relied on.
             */
            val ignitionMightBeOff: Boolean
                get() = voltage != null && voltage < 12.7
        }
    }

    /**
     * A null default protocol makes checkNotNull throw IllegalStateException, which the catch
     * below does not handle. The sensor-ID check comes only after every vehicle request, so a
     * vehicle with no known sensor still goes through the whole scan.
     */
    override suspend fun FlowCollector<ScanResult>.execute(di: DiagnosticInterface) {
        try {
            val defaultProtocol = checkNotNull(di.defaultProtocol)
            val vinResult = di.request(getGenericObdScanFunctions().readVin())
            val fingerprint = FingerprintHelper(di).readFingerprint()
            val vin = callbacks.determineVin(
                vinResult,
                defaultProtocol,
                fingerprint,
            )
            val instructionKit = callbacks.selectInstructionKit(vin)

            val engineModule = getGenericObdScanFunctions().engineModule()

            val checkEngineLightResponse = di.request(engineModule.lightOn)
            val storedEmissionsCodesResponse = di.request(engineModule.readStoredCodes)
            val pendingEmissionsCodesResponse = di.request(engineModule.readPendingCodes)
            val permanentEmissionsCodesResponse = di.request(engineModule.readPermanentCodes)
            // The DTC count is derived from the pending-codes response, not from the stored-codes
            // response.
            val dtcCountResult: EmissionsResult =
                pendingEmissionsCodesResponse.toDtcCountResult()
            val celOnResult: EmissionsResult =
                checkEngineLightResponse.toCelOnResult()
            // This is null when the status request yields nothing. The orEmpty call below then
            // keeps the list at just the DTC-count and lamp entries, in that order.
            val monitorStatuses: List<EmissionsResult>? =
                getGenericObdScanFunctions().readEmissionsTestStatus()
                    .request(di)?.toEmissionsResults()
            val emissionsResults: MutableList<EmissionsResult> = mutableListOf()
            emissionsResults.add(dtcCountResult)
            emissionsResults.add(celOnResult)
            emissionsResults.addAll(monitorStatuses.orEmpty())
            val openLoopStatusResponse = di.request(getGenericObdScanFunctions().readOpenLoopStatus())
            // Only a ParsedResponse.Valid contributes, and only the first of its result values is
            // taken. Any other response type, or an empty result map, leaves the state null.
            val openLoopState = (openLoopStatusResponse as? ParsedResponse.Valid)?.results?.values?.firstOrNull()
            val secondaryAirStatusResponse =
                di.request(getGenericObdScanFunctions().readSecondaryAirStatus())
            val secondaryAirState = (secondaryAirStatusResponse as? ParsedResponse.Valid)?.results?.values?.firstOrNull()
            val instructionsResults = getRawDtcKitResponses(di, instructionKit)
            val batteryVoltage = di.readBatteryVoltage()
            val odometerReading = readMileage(di, getGenericObdScanFunctions())
            val freezeFrames = readFreezeFrames(di, storedEmissionsCodesResponse)
            // This is null when no burst configuration was given or the protocol is not one of the
            // burst-capable CAN variants.
            val burstResult = doBurstScan(di)
            val repoResult = lastSeenRepository.getLastSeenForVehicle(vinString = vin.value)
            // Returning here completes the flow without emitting anything. The vehicle data
            // gathered above is discarded.
            val sensorId = repoResult.valueIfAvailable?.sensorId ?: return

            val scanResult = BackgroundScanResult(
                vin = vin.value,
                sensorId = sensorId,
                scanTime = scanTime,
                protocol = defaultProtocol,
                mileageGauges = odometerReading.toGauges(),
                celOn = checkEngineLightResponse.anyMilOnOrHasCodes(storedEmissionsCodesResponse),
                storedDtcs = storedEmissionsCodesResponse.toCodes(),
                pendingDtcs = pendingEmissionsCodesResponse.toCodes(),
                permanentDtcs = permanentEmissionsCodesResponse.toCodes(),
                batteryVoltage = batteryVoltage,
                freezeFrames = freezeFrames.toFreezeFrames(storedEmissionsCodesResponse, -1),
                pidBurstResult = burstResult,
                dtcKitResponses = instructionsResults.toInstructionResponses(),
                openLoopState = openLoopState,
                secondaryAirState = secondaryAirState,
                emissionsResults = emissionsResults,

            )
            emit(ScanResult.Completed(scanResult))
        } catch (e: VehicleCommunicationException) {
            // Voltage is read again at the moment of failure. For example, 12.2 V gives
            // ignitionMightBeOff true, while 12.7 V gives false because the comparison is strict.
            // If this read also throws, the exception leaves execute.
            emit(ScanResult.ConnectionInterrupted(di.readBatteryVoltage()))
        }
    }

    private suspend fun doBurstScan(
        di: DiagnosticInterface,
    ): PidBurstResult? {
        // Both a configuration and a burst-capable protocol are required. Otherwise the result
        // carries a null pidBurstResult.
        val configuration = pidBurstScanConfiguration ?: return null
        if (di.defaultProtocol?.isAvailableForBurstScan != true) {
            return null
        }
        return BurstScanHandler.collectBurstScanData(configuration, di, logger)
    }

    /**
     * A new GenericOBDII is created on every call, so execute uses several separate instances.
     */
    private fun getGenericObdScanFunctions(): GenericOBDII = GenericOBDII()

    private val Protocol.isAvailableForBurstScan: Boolean
        get() {
            return when (this) {
                // Only the 11-bit CAN variants at 500 and 250 qualify. A null default protocol
                // makes the check above evaluate to not true, so the burst is skipped.
                Protocol.CAN_11_500,
                Protocol.CAN_11_250 -> true
                else -> false
            }
        }
}
