/*
 * Runs one foreground pull over a diagnostic interface. It identifies the vehicle from its VIN,
 * default protocol and fingerprint, and has the listener resolve it. It then reads trouble codes,
 * instruction-kit responses, battery voltage, mileage and emissions status into one pull-event
 * request. Collectors get a ForPullEvent first and a ForFreezeFrames second. If the listener
 * returns no vehicle, the scan is cancelled. If the connection fails while the battery reads below
 * 12.7, a low-voltage error is thrown instead.
 */
package com.jalrirel.android.mainpull

import com.jalrirel.android.anyMilOnOrHasCodes
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.emissions.toCelOnResult
import com.jalrirel.android.emissions.toDtcCountResult
import com.jalrirel.android.emissions.toEmissionsResults
import com.jalrirel.android.instructionkit.InstructionKit
import com.jalrirel.android.instructionkit.InstructionKitRepository
import com.jalrirel.android.instructionkit.toInstructionResponses
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.helpers.FingerprintHelper
import com.jalrirel.android.obdii.helpers.FreezeFrameHelper
import com.jalrirel.android.obdii.helpers.MileageHelper
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.pulleventapi.models.EmissionsResult
import com.jalrirel.android.pulleventapi.models.OpenLoopState
import com.jalrirel.android.pulleventapi.models.SecondaryAirState
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.reportSelectedVehicle
import com.jalrirel.android.sensor.SensorScanProcess
import com.jalrirel.android.toCodes
import com.jalrirel.android.vehicle.Vehicle
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * userAskedToClearCodes has two effects: it sends a clear request before any codes are read, and
 * it is reported as hasAppliedManualFix.
 */
class ForegroundPullSensorScanProcess(
    private val userId: Int,
    private val deviceUniqueId: String,
    private val apiSensor: ApiSensor,
    private val instructionKitRepository: InstructionKitRepository,
    private val selectedVehicleStore: SelectedVehicleStore,
    private val listener: ForegroundPullListener,
    private val logger: Logger,
    private val userAskedToClearCodes: Boolean
) : SensorScanProcess<ForegroundPullSensorScanProcess.ForegroundPullData>(
    true
) {

    companion object

    /**
     * Keeps only each code's value and preserves order, so an empty response list yields an empty
     * API list.
     */
    private fun List<DtcResult.DtcCode>.toApiDtcs() = map {
        CreatePullEventRequest.DtcCode(it.value)
    }

    /**
     * All requests run in sequence on the one interface. Only CouldNotConnect is caught; any other
     * failure, including a failed request partway through, leaves the collector without the pull
     * event.
     */
    override suspend fun FlowCollector<ForegroundPullData>.execute(
        diagnosticInterface: DiagnosticInterface
    ) {
        try {
            val defaultProtocol = diagnosticInterface.defaultProtocol

            val readVinResponse = diagnosticInterface.request(genericObdScanFunctions.readVin())

            val fingerprint = FingerprintHelper(diagnosticInterface).readFingerprint()

            val vehicleHints = VehicleHints(readVinResponse, defaultProtocol, fingerprint)

            // Throwing cancellation here stops the scan before anything is emitted or any engine
            // module is queried.
            val vehicle = listener.resolveVehicle(vehicleHints) ?: throw CancellationException()

            // The resolved vehicle is stored before any code reads, so it stays selected even if a
            // later step fails.
            reportSelectedVehicle(selectedVehicleStore, vehicle)

            logger.i("vehicle determined", vehicle.vin)

            val instructionKit = selectInstructionKit(vehicle)

            val engineModule = genericObdScanFunctions.engineModule()

            // Clearing comes before the three code reads, so those reads describe the state after
            // the clear.
            if (userAskedToClearCodes) {
                diagnosticInterface.request(engineModule.clearCodes)
            }

            val storedDtcsResponse = diagnosticInterface.request(engineModule.readStoredCodes)

            val pendingDtcsResponse = diagnosticInterface.request(engineModule.readPendingCodes)

            val permanentDtcsResponse = diagnosticInterface.request(engineModule.readPermanentCodes)

            // The same responses are converted to codes again when the request is built; this call
            // only logs them.
            logger.i(
                "stored dtcs", storedDtcsResponse.toCodes().map { it.value },
                "pending dtcs", pendingDtcsResponse.toCodes().map { it.value },
                "permanent dtcs", permanentDtcsResponse.toCodes().map { it.value }
            )

            val rawKitResponses = getRawDtcKitResponses(diagnosticInterface, instructionKit)

            val batteryVoltage = diagnosticInterface.readBatteryVoltage()

            val mileageResult = readMileage(diagnosticInterface, genericObdScanFunctions)

            val lightsOnResponse = diagnosticInterface.request(engineModule.lightOn)
            // The MIL flag is computed from both the lamp response and the stored codes, not from
            // the lamp response alone.
            val anyMilOnOrHasCodes = anyMilOnOrHasCodes(
                lightsOnResponse,
                storedDtcsResponse
            )

            val dtcCountResult = toDtcCountResult(pendingDtcsResponse)
            val celOnResult = toCelOnResult(lightsOnResponse)
            val readyMonitorStatusStringFunction =
                genericObdScanFunctions.readEmissionsTestStatus()
            val readyMonitorStatusString =
                readyMonitorStatusStringFunction.request(diagnosticInterface)

            // The readiness string can be null. In that case no monitor results are produced.
            val readyMonitorStatus =
                readyMonitorStatusString?.let { toEmissionsResults(readyMonitorStatusString) }

            // The DTC-count and CEL results always come first. For example, with a null readiness
            // string the list holds exactly those 2 entries.
            val allEmissionsResults = mutableListOf<EmissionsResult>().apply {
                add(dtcCountResult)
                add(celOnResult)
                addAll(readyMonitorStatus ?: emptyList())
            }

            val openLoopStatusResponse =
                diagnosticInterface.request(genericObdScanFunctions.readOpenLoopStatus())

            val secondaryAirStatusResponse =
                diagnosticInterface.request(genericObdScanFunctions.readSecondaryAirStatus())

            // The timestamp is taken after every read above, so it marks when the reads finished
            // rather than when the scan started.
            val now = Instant.now()

            // wasEngineOn is always reported as false for this scan.
            val createPullRequest = CreatePullEventRequest(
                timestamp = now,
                mil = anyMilOnOrHasCodes,
                vin = vehicle.vin,
                userId = userId,
                deviceUniqueId = deviceUniqueId,
                sensorId = apiSensor.id,
                protocolCode = defaultProtocol,
                wasEngineOn = false,
                hasAppliedManualFix = userAskedToClearCodes,
                batteryVoltage = batteryVoltage,
                storedCodes = storedDtcsResponse.toCodes().toApiDtcs(),
                pendingCodes = pendingDtcsResponse.toCodes().toApiDtcs(),
                permanentCodes = permanentDtcsResponse.toCodes().toApiDtcs(),
                instructionResponses = rawKitResponses.toInstructionResponses(),
                secondaryAirState = SecondaryAirState.fromObdiiResponse(secondaryAirStatusResponse),
                openLoopState = OpenLoopState.fromObdiiResponse(openLoopStatusResponse),
                readyMonitorStatus = allEmissionsResults,
            )

            val pullEvent =
                ForegroundPullData.ForPullEvent(vehicle, mileageResult, createPullRequest)

            // The pull event is emitted before freeze frames are read. A failure while reading
            // freeze frames therefore comes after the collector already has the event.
            emit(pullEvent)

            // Freeze frames are requested based on the stored-code responses read earlier.
            val freezeFrames = readFreezeFrames(diagnosticInterface, storedDtcsResponse)

            emit(
                ForegroundPullData.ForFreezeFrames(
                    responses = freezeFrames,
                    storedDtcResults = storedDtcsResponse
                )
            )
        } catch (couldNotConnect: VehicleCommunicationException.CouldNotConnect) {
            // A failed connection on a weak battery is reported as a low-voltage problem
            val batteryLevel = diagnosticInterface.readBatteryVoltage()
            // For example, a reading of 12.4 becomes LowVoltageConnectionException(12.4), while a
            // reading of exactly 12.7 rethrows the original connection error.
            if (batteryLevel < 12.7) {
                throw LowVoltageConnectionException(batteryLevel)
            } else {
                throw couldNotConnect
            }
        }
    }

    /**
     * The getter builds a new GenericOBDII on every access, so each use in execute gets its own
     * instance.
     */
    private val genericObdScanFunctions: GenericOBDII
        get() = GenericOBDII()

    /**
     * The kit is looked up by the resolved vehicle's VIN. Its DTC responses are read later in the
     * scan.
     */
    private suspend fun selectInstructionKit(vehicle: Vehicle): InstructionKit {
        return instructionKitRepository.getInstructionKit(vehicle.vin, false)
    }

    /**
     * Called once per scan with the hints read from the vehicle; returning null cancels the scan.
     */
    interface ForegroundPullListener {
        suspend fun resolveVehicle(hints: VehicleHints): Vehicle?
    }

    /**
     * Emitted in a fixed order, ForPullEvent and then ForFreezeFrames, so collectors can rely on
     * that sequence.
     */
    sealed class ForegroundPullData {
        data class ForPullEvent(
            val vehicle: Vehicle,
            val mileageResult: MileageHelper.MileageResult,
            val createPullRequest: CreatePullEventRequest
        ) : ForegroundPullData()

        /**
         * The stored results are passed through with the same nullable-Address keys as the
         * stored-code response that drove the freeze-frame reads.
         */
        data class ForFreezeFrames(
            val responses: List<FreezeFrameHelper.FreezeFrameResponse>,
            val storedDtcResults: Map<Address?, DtcResult>
        ) : ForegroundPullData()
    }
}
