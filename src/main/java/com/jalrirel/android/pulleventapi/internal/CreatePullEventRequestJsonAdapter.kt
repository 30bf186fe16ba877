/*
 * Converts a pull-event creation request between its Kotlin form and a JSON object with snake_case
 * keys, using Moshi. The constructor asks the Moshi instance for one delegate adapter per distinct
 * property type, and both directions hand each value to those delegates. Reading collects every
 * key into local nullable variables, then builds the request once the object closes, rejecting
 * required properties that are missing or null. Writing emits all nineteen keys in a fixed order.
 * The key list in options and the branch indices in fromJson must stay aligned.
 */
package com.jalrirel.android.pulleventapi.internal

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.parsers.OpenLoopParser.OpenLoopState
import com.jalrirel.android.obdii.parsers.SecondaryAirParser.SecondaryAirState
import com.jalrirel.android.pulleventapi.models.InstructionResponse
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.time.Instant

internal class CreatePullEventRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePullEventRequest>() {
    /**
     * selectName returns the position of the matched key in this list, so each index here must
     * match its branch in fromJson; for example "loop_status" is position 15 and lands in
     * loopStatus. Moving or inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pull_time", "cel_on", "vehicle_vin", "user_id", "device_unique_id", "sensor_id",
        "obd_protocol", "background", "cleared_codes", "battery_voltage", "stored_dtcs",
        "pending_dtcs", "permanent_dtcs", "dtc_kit_responses", "secondary_air_status",
        "loop_status", "emission_test_results", "km_since_cleared", "km_with_cel_on"
    )

    /**
     * Delegates are resolved once per adapter instance and reused. The third argument only labels
     * lookup failures, so stringAdapter also serves deviceUniqueId even though it is labelled
     * vehicleVin.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
        emptySet(), "pullTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isCelOn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "vehicleVin")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "userId")

    /**
     * The boxed class is requested so that a JSON null reads as null; this one adapter serves
     * sensorId, kmSinceCleared and kmWithCelOn.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sensorId")

    private val nullableProtocolAdapter: JsonAdapter<Protocol?> = moshi.adapter(Protocol::class.java,
        emptySet(), "obdProtocol")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "batteryVoltage")

    /**
     * One list adapter is shared by the stored, pending and permanent codes; each element is
     * handled by whatever adapter Moshi finds for DtcCode.
     */
    private val listOfDtcCodeAdapter: JsonAdapter<List<CreatePullEventRequest.DtcCode>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CreatePullEventRequest.DtcCode::class.java), emptySet(), "storedDtcs")

    private val listOfInstructionResponseAdapter: JsonAdapter<List<InstructionResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            InstructionResponse::class.java), emptySet(), "dtcKitResponses")

    private val nullableSecondaryAirStateAdapter: JsonAdapter<SecondaryAirState?> =
        moshi.adapter(SecondaryAirState::class.java, emptySet(), "secondaryAirStatus")

    private val nullableOpenLoopStateAdapter: JsonAdapter<OpenLoopState?> =
        moshi.adapter(OpenLoopState::class.java, emptySet(), "loopStatus")

    /**
     * Nullable because the whole results list may be absent or null in the payload, unlike the
     * code lists above, which are required.
     */
    private val nullableListOfEmissionsResultAdapter:
            JsonAdapter<List<PullEvent.EmissionsResult>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, PullEvent.EmissionsResult::class.java), emptySet(),
            "emissionsTestResults")

    /**
     * Parses one JSON object in which keys may arrive in any order. Unknown keys are skipped, and
     * a repeated key overwrites the earlier value because each branch just reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): CreatePullEventRequest {
        // Every property starts as null, so after the loop null means the key never appeared or,
        // for optional properties, appeared with a null value.
        var pullTime: Instant? = null
        var isCelOn: Boolean? = null
        var vehicleVin: String? = null
        var userId: Int? = null
        var deviceUniqueId: String? = null
        var sensorId: Int? = null
        var obdProtocol: Protocol? = null
        var background: Boolean? = null
        var clearedCodes: Boolean? = null
        var batteryVoltage: Double? = null
        var storedDtcs: List<CreatePullEventRequest.DtcCode>? = null
        var pendingDtcs: List<CreatePullEventRequest.DtcCode>? = null
        var permanentDtcs: List<CreatePullEventRequest.DtcCode>? = null
        var dtcKitResponses: List<InstructionResponse>? = null
        var secondaryAirStatus: SecondaryAirState? = null
        var loopStatus: OpenLoopState? = null
        var emissionsResults: List<PullEvent.EmissionsResult>? = null
        var kmSinceCleared: Int? = null
        var kmWithCelOn: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options yields -1 and is not consumed, which is why that branch
            // must skip the name before skipping the value.
            when (reader.selectName(options)) {
                // For required properties an explicit JSON null throws at once via unexpectedNull,
                // naming both the Kotlin property and the JSON key; for example "cel_on": null
                // fails here before any missing-key check runs.
                0 -> pullTime = instantAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("pullTime", "pull_time", reader)
                1 -> isCelOn = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isCelOn", "cel_on", reader)
                2 -> vehicleVin = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("vehicleVin", "vehicle_vin", reader)
                3 -> userId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userId", "user_id", reader)
                4 -> deviceUniqueId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("deviceUniqueId", "device_unique_id", reader)
                // Optional properties take the delegate's result as is, so an explicit null and an
                // absent key both leave null.
                5 -> sensorId = nullableIntAdapter.fromJson(reader)
                6 -> obdProtocol = nullableProtocolAdapter.fromJson(reader)
                7 -> background = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("background", "background", reader)
                8 -> clearedCodes = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("clearedCodes", "cleared_codes", reader)
                9 -> batteryVoltage = nullableDoubleAdapter.fromJson(reader)
                10 -> storedDtcs = listOfDtcCodeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("storedDtcs", "stored_dtcs", reader)
                11 -> pendingDtcs = listOfDtcCodeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("pendingDtcs", "pending_dtcs", reader)
                12 -> permanentDtcs = listOfDtcCodeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("permanentDtcs", "permanent_dtcs", reader)
                13 -> dtcKitResponses = listOfInstructionResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dtcKitResponses", "dtc_kit_responses", reader)
                14 -> secondaryAirStatus = nullableSecondaryAirStateAdapter.fromJson(reader)
                15 -> loopStatus = nullableOpenLoopStateAdapter.fromJson(reader)
                16 -> emissionsResults = nullableListOfEmissionsResultAdapter.fromJson(reader)
                17 -> kmSinceCleared = nullableIntAdapter.fromJson(reader)
                18 -> kmWithCelOn = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means every key has been seen before any missing-key check
        // runs.
        reader.endObject()
        // Required properties still null here were absent from the JSON and raise missingProperty;
        // for example, a payload lacking "user_id" is read completely and then fails on userId.
        // Optional properties pass through as null.
        return CreatePullEventRequest(
            pullTime = pullTime ?: throw Util.missingProperty("pullTime", "pull_time", reader),
            isCelOn = isCelOn ?: throw Util.missingProperty("isCelOn", "cel_on", reader),
            vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId",
                "device_unique_id", reader),
            sensorId = sensorId,
            obdProtocol = obdProtocol,
            background = background ?: throw Util.missingProperty("background", "background",
                reader),
            clearedCodes = clearedCodes ?: throw Util.missingProperty("clearedCodes",
                "cleared_codes", reader),
            batteryVoltage = batteryVoltage,
            storedDtcs = storedDtcs ?: throw Util.missingProperty("storedDtcs", "stored_dtcs",
                reader),
            pendingDtcs = pendingDtcs ?: throw Util.missingProperty("pendingDtcs", "pending_dtcs",
                reader),
            permanentDtcs = permanentDtcs ?: throw Util.missingProperty("permanentDtcs",
                "permanent_dtcs", reader),
            dtcKitResponses = dtcKitResponses ?: throw Util.missingProperty("dtcKitResponses",
                "dtc_kit_responses", reader),
            secondaryAirStatus = secondaryAirStatus,
            loopStatus = loopStatus,
            emissionsTestResults = emissionsResults,
            kmSinceCleared = kmSinceCleared,
            kmWithCelOn = kmWithCelOn
        )
    }

    /**
     * Writes all nineteen keys in a fixed order regardless of their values. A null request itself
     * is rejected, so callers that may pass null need the nullSafe wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, value: CreatePullEventRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pull_time")
        instantAdapter.toJson(writer, value.pullTime)
        writer.name("cel_on")
        booleanAdapter.toJson(writer, value.isCelOn)
        writer.name("vehicle_vin")
        stringAdapter.toJson(writer, value.vehicleVin)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("device_unique_id")
        stringAdapter.toJson(writer, value.deviceUniqueId)
        writer.name("sensor_id")
        // Nullable values are still handed to their delegates after the name is written. Whether a
        // null appears in the output or the name is dropped depends on the writer's serializeNulls
        // setting.
        nullableIntAdapter.toJson(writer, value.sensorId)
        writer.name("obd_protocol")
        nullableProtocolAdapter.toJson(writer, value.obdProtocol)
        writer.name("background")
        booleanAdapter.toJson(writer, value.background)
        writer.name("cleared_codes")
        booleanAdapter.toJson(writer, value.clearedCodes)
        writer.name("battery_voltage")
        nullableDoubleAdapter.toJson(writer, value.batteryVoltage)
        writer.name("stored_dtcs")
        listOfDtcCodeAdapter.toJson(writer, value.storedDtcs)
        writer.name("pending_dtcs")
        listOfDtcCodeAdapter.toJson(writer, value.pendingDtcs)
        writer.name("permanent_dtcs")
        listOfDtcCodeAdapter.toJson(writer, value.permanentDtcs)
        writer.name("dtc_kit_responses")
        listOfInstructionResponseAdapter.toJson(writer, value.dtcKitResponses)
        writer.name("secondary_air_status")
        nullableSecondaryAirStateAdapter.toJson(writer, value.secondaryAirStatus)
        writer.name("loop_status")
        nullableOpenLoopStateAdapter.toJson(writer, value.loopStatus)
        // The output key is "emission_test_results" while the property is emissionsTestResults,
        // matching the key that fromJson accepts at index 16.
        writer.name("emission_test_results")
        nullableListOfEmissionsResultAdapter.toJson(writer, value.emissionsTestResults)
        writer.name("km_since_cleared")
        nullableIntAdapter.toJson(writer, value.kmSinceCleared)
        writer.name("km_with_cel_on")
        nullableIntAdapter.toJson(writer, value.kmWithCelOn)
        writer.endObject()
    }

    /**
     * Identifies this adapter in Moshi's debug output and error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CreatePullEventRequest)"
}
