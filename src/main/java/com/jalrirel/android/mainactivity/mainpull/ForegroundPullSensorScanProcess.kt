/*
 * Runs one foreground OBD-II scan over a DiagnosticInterface and emits its results as two flow
 * items, in a fixed order. It reads the VIN first and asks the listener to resolve the vehicle.
 * Then it reads stored, pending and permanent codes, the vehicle's instruction kit responses,
 * battery voltage, mileage, lamp status, emissions readiness, open-loop state and secondary-air
 * state. From these it builds a CreatePullEventRequest and emits ForPullEvent. Only after that
 * does it read freeze frames and emit ForFreezeFrames. Vehicle communication failures are
 * rethrown, or turned into LowVoltageConnectionException when the battery reads below 12.8.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.emissionsprecheck.toCelOnResult
import com.jalrirel.android.emissionsprecheck.toDtcCountResult
import com.jalrirel.android.emissionsprecheck.toEmissionsResults
import com.jalrirel.android.extensions.scanVINResult
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.anyMilOnOrHasCodes
import com.jalrirel.android.toCodes
import com.jalrirel.android.toGauges
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.helpers.FreezeFrameHelper
import com.jalrirel.android.obdii.helpers.MileageHelper
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.obdii.parsers.OpenLoopParser.OpenLoopState
import com.jalrirel.android.obdii.parsers.SecondaryAirParser.SecondaryAirState
import com.jalrirel.android.obdii.parsers.VinParser
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.scanprep.scanclient.SensorScanProcess
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import org.json.JSONObject
import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * userId and deviceUniqueId are copied into every request this process builds, and
 * freezeFrameState is only handed to the freeze-frame read at the end of execute.
 */
class ForegroundPullSensorScanProcess(
    private val userId: Int,
    private val deviceUniqueId: String,
    private val selectedVehicleStore: SelectedVehicleStore,
    private val listener: ForegroundPullListener,
    private val logger: Logger,
    private val freezeFrameState: FreezeFramesState,
    private val mixpanel: Mixpanel,
) : SensorScanProcess<ForegroundPullSensorScanProcess.ForegroundPullData>() {

    /**
     * execute emits at most one of each subtype, ForPullEvent first, so a collector can act on the
     * pull event before the freeze-frame reads finish.
     */
    sealed class ForegroundPullData {
        data class ForPullEvent(
            val vehicle: Vehicle,
            val mileageResult: MileageHelper.MileageResult,
            val createPullRequest: CreatePullEventRequest
        ) : ForegroundPullData()

        /**
         * storedDtcResults is the same map that chose which freeze frames to read, so the frames
         * can be matched back to their codes.
         */
        data class ForFreezeFrames(
            val responses: List<FreezeFrameHelper.FreezeFrameResponse>,
            val storedDtcResults: Map<Address, DtcResult>
        ) : ForegroundPullData()
    }

    /**
     * execute calls this once, right after the VIN read, with the VIN result and the interface's
     * default protocol as hints.
     */
    interface ForegroundPullListener {
        // null return value means we could not determine the vehicle and we should fail the pull
        suspend fun resolveVehicle(hints: VehicleHints): Vehicle?
    }

    /**
     * Each call returns a new GenericOBDII, and execute calls it for every command it builds.
     */
    private fun getGenericObdScanFunctions(): GenericOBDII {
        return GenericOBDII()
    }

    private fun log(vinResult: VinParser.VinResult) {
        // The VIN result is sent to Mixpanel by its tracking name before the log line is written.
        // The log line shows the wasNoData flag for an invalid response, or the decoded VIN for a
        // valid one.
        mixpanel.scanVINResult(with(VinParser.VinResult) { vinResult.trackingName() })
        when (vinResult) {
            is VinParser.VinResult.InvalidResponse -> {
                logger.i("⚠️ Invalid VIN response from car. Had data: ${vinResult.wasNoData}")
            }

            is VinParser.VinResult.Valid -> {
                logger.i("✅ Decoded VIN Fragment: ${vinResult.vin.value}")
            }
        }
    }

    private fun logCelOn(isCelOn: Boolean) {
        logger.i("🔧 CEL ON: $isCelOn")
    }

    /**
     * Each code keeps only its value string, in the same order, and an empty list maps to an empty
     * list.
     */
    private fun List<DtcResult.DtcCode>.toApiDtcs() = map { code ->
        CreatePullEventRequest.DtcCode(code.value)
    }

    /**
     * An unusable response gives null. A valid one gives the first entry's value in map iteration
     * order, so if several addresses answered, the rest are dropped; an empty result map also
     * gives null.
     */
    private fun openLoopStateOrNull(response: ParsedResponse<OpenLoopState>): OpenLoopState? {
        return when (response) {
            is ParsedResponse.UnusableResponse -> null
            is ParsedResponse.Valid -> {
                response.results.entries.firstOrNull()?.value
            }
        }
    }

    private fun logLoopStatus(openLoopState: OpenLoopState?) {
        logger.i("🔥 LoopStatus: ${openLoopState?.name} ")
    }

    /**
     * Follows the same rule as openLoopStateOrNull: null for unusable or empty results, otherwise
     * the first entry's value.
     */
    private fun secondaryAirStateOrNull(response: ParsedResponse<SecondaryAirState>): SecondaryAirState? {
        return when (response) {
            is ParsedResponse.UnusableResponse -> null
            is ParsedResponse.Valid -> {
                response.results.entries.firstOrNull()?.value
            }
        }
    }

    private fun logSecondaryAirStatus(secondaryAirState: SecondaryAirState?) {
        logger.i("🔥 SecondaryAirStatus: ${secondaryAirState?.name} ")
    }

    /**
     * Sends exactly one "odo test" event for each call. The result is "no data" or the reason for
     * an unusable response, "empty or not enough data" for a valid response with no value, and
     * "has data" otherwise. For example, a valid first value of 84213 sends result "has data" and
     * mileage 84213. Missing make, model or year are sent as the string "null".
     */
    @Throws(JSONException::class)
    private fun trackOdometer(mileageResult: ParsedResponse<Int?>, vehicle: Vehicle) {
        val primitiveArgs = JSONObject()
            .put("make", vehicle.makeName ?: "null")
            .put("model", vehicle.modelName ?: "null")
            .put("year", vehicle.year?.toString() ?: "null")
            .toPrimitiveArgs()

        when (mileageResult) {
            is ParsedResponse.UnusableResponse -> mixpanel.trackEvent("odo test") {
                put("result", if (mileageResult.wasNoData) "no data" else mileageResult.reason)
                put("mileage", "none")
                putPrimitiveArgs(primitiveArgs)
            }

            is ParsedResponse.Valid<Int?> -> {
                val mileage = mileageResult.results.entries.firstOrNull()?.value
                if (mileage == null) {
                    mixpanel.trackEvent("odo test") {
                        put("result", "empty or not enough data")
                        put("mileage", "none")
                        putPrimitiveArgs(primitiveArgs)
                    }
                    // Returning here keeps a null mileage from also sending the "has data" event.
                    return
                }

                mixpanel.trackEvent("odo test") {
                    put("result", "has data")
                    put("mileage", mileage)
                    putPrimitiveArgs(primitiveArgs)
                }
            }
        }
    }

    override suspend fun FlowCollector<ForegroundPullData>.execute(
        diagnosticInterface: DiagnosticInterface
    ) {
        try {
            val protocol = diagnosticInterface.defaultProtocol

            // The VIN is read before anything else because the vehicle hints are built from it.
            val vinResult: VinParser.VinResult = diagnosticInterface.request(getGenericObdScanFunctions().readVin())
            log(vinResult)

            val hints = VehicleHints(vinResult, protocol)
            val vehicle = listener.resolveVehicle(hints) ?: run {
                logger.i("⚠️ Vehicle not determined, cancelling scan")
                // This exception is not a VehicleCommunicationException, so it goes through the
                // generic catch below, where it is logged and rethrown unchanged.
                throw CancellationException()
            }
            // The vehicle is reported before any code reads, so the store holds it even if a later
            // read throws.
            selectedVehicleStore.reportSelectedVehicle(vehicle)
            logger.i("✅ Vehicle determined: ${vehicle.displayName()}, VIN: ${vehicle.vin}")

            val kit = vehicle.instructionKit
            val engineModule = getGenericObdScanFunctions().engineModule()
            val storedDtcResults: Map<Address, DtcResult> = diagnosticInterface.request(engineModule.readStoredCodes)
            val pendingDtcResults: Map<Address, DtcResult> = diagnosticInterface.request(engineModule.readPendingCodes)
            val permanentDtcResults: Map<Address, DtcResult> = diagnosticInterface.request(engineModule.readPermanentCodes)

            // These string lists are only used for logging; the request rebuilds its code lists
            // from the result maps with toApiDtcs.
            val storedDtcs = storedDtcResults.toCodes().map { it.value }
            val pendingDtcs = pendingDtcResults.toCodes().map { it.value }
            val permanentDtcs = permanentDtcResults.toCodes().map { it.value }
            logger.i(
                "stored dtcs", storedDtcs,
                "pending dtcs", pendingDtcs,
                "permanent dtcs", permanentDtcs
            )

            // Uses the instruction kit of the resolved vehicle, so which kit responses are read
            // depends on what the listener returned.
            val instructionResponses =
                getRawDtcKitResponses(diagnosticInterface, kit, logger).toInstructionResponses()

            val batteryVoltage = diagnosticInterface.readBatteryVoltage()

            val mileageResult: MileageHelper.MileageResult = readMileage(diagnosticInterface, getGenericObdScanFunctions(), logger)

            // A JSONException thrown here is caught by the generic catch and ends the scan before
            // anything is emitted.
            trackOdometer(mileageResult.odometer, vehicle)

            // find takes the first gauge with the matching source. If there is none,
            // distanceSinceClearedKm is null and so is the request's kmSinceCleared.
            val cleared = mileageResult.toGauges().find { it.source == Mileage.Source.DISTANCE_SINCE_CLEARED }
            val distanceSinceClearedKm = cleared?.valueInKilometers

            val mil = mileageResult.toGauges().find { it.source == Mileage.Source.DISTANCE_WITH_MIL }
            val distanceWithMilKm = mil?.valueInKilometers

            val lightOnResponse: ParsedResponse<Boolean> = diagnosticInterface.request(engineModule.lightOn)
            // The lamp state is computed from both the lamp response and the stored code map, not
            // from the lamp response alone.
            val celOn = lightOnResponse.anyMilOnOrHasCodes(storedDtcResults)
            logCelOn(celOn)
            val pendingDtcCountResult = pendingDtcResults.toDtcCountResult()
            val lightOnCelRawResult = lightOnResponse.toCelOnResult()

            val getEmissionsRequest = getGenericObdScanFunctions().readEmissionsTestStatus()
            // This can return null. Then the emissions list holds only the pending-count and lamp
            // entries.
            val obdTestResults = getEmissionsRequest.request(diagnosticInterface)
            val allEmissionsResults = obdTestResults?.toEmissionsResults()

            // The list order is fixed: pending code count, raw lamp result, then any readiness
            // results.
            val emissionsResults = buildList {
                add(pendingDtcCountResult)
                add(lightOnCelRawResult)
                allEmissionsResults?.let { addAll(it) }
            }

            val openLoopResponse: ParsedResponse<OpenLoopState> =
                diagnosticInterface.request(getGenericObdScanFunctions().readOpenLoopStatus())
            val openLoopState = openLoopStateOrNull(openLoopResponse)
            logLoopStatus(openLoopState)

            val readSecondaryAirCommand = getGenericObdScanFunctions().readSecondaryAirStatus()
            val result: ParsedResponse<SecondaryAirState> =
                diagnosticInterface.request(readSecondaryAirCommand)
            val secondaryAirState = secondaryAirStateOrNull(result)
            logSecondaryAirStatus(secondaryAirState)

            // The timestamp is taken after all reads finish, not when the scan starts. The sensor id is
            // null, and the pull is neither a background pull nor a code clear.
            val request = CreatePullEventRequest(
                pullTime = Instant.now(),
                isCelOn = celOn,
                vehicleVin = vehicle.vin,
                userId = userId,
                deviceUniqueId = deviceUniqueId,
                sensorId = null,
                obdProtocol = protocol,
                background = false,
                clearedCodes = false,
                batteryVoltage = batteryVoltage,
                storedDtcs = storedDtcResults.toCodes().toApiDtcs(),
                pendingDtcs = pendingDtcResults.toCodes().toApiDtcs(),
                permanentDtcs = permanentDtcResults.toCodes().toApiDtcs(),
                dtcKitResponses = instructionResponses,
                secondaryAirStatus = secondaryAirState,
                loopStatus = openLoopState,
                emissionsTestResults = emissionsResults,
                kmSinceCleared = distanceSinceClearedKm,
                kmWithCelOn = distanceWithMilKm
            )
            val pullEventData = ForegroundPullData.ForPullEvent(
                vehicle = vehicle,
                mileageResult = mileageResult,
                createPullRequest = request
            )
            // Emitting here means a collector already has the pull event if the freeze-frame read
            // below throws.
            emit(pullEventData)

            // Freeze frames are read only for the stored code results, after the pull event has
            // gone out.
            val freezeFrames = readFreezeFrames(diagnosticInterface, storedDtcResults, freezeFrameState)
            emit(ForegroundPullData.ForFreezeFrames(freezeFrames, storedDtcResults))
        } catch (e: VehicleCommunicationException) {
            logger.i("🔥 Failed to communicate with vehicle with exception: $e")
            val batteryVoltage = diagnosticInterface.readBatteryVoltage()
            if (batteryVoltage < 12.8) {
                throw LowVoltageConnectionException(batteryVoltage)
            } else {
                throw e
            }
        } catch (e: Exception) {
            logger.i("🔥 Failed to communicate with vehicle with generic exception: $e")
            throw e
        }
    }

    companion object
}
