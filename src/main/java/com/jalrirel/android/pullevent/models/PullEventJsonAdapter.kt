/*
 * Converts in both directions between a PullEvent and a JSON object with snake_case keys, using
 * Moshi. One delegate adapter per field type is resolved from the given Moshi at construction and
 * reused on every read and write. Reading walks the object key by key and matches each name
 * against a fixed options table. The table index picks the branch and the delegate, and after the
 * object closes the code checks that every required field was seen before it builds the PullEvent.
 * Writing emits all twelve keys in table order through the same delegates.
 */
package com.jalrirel.android.pullevent.models

import com.jalrirel.android.emissions.EmissionsResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

@Suppress("unused")
class PullEventJsonAdapter(moshi: Moshi) : JsonAdapter<PullEvent>() {
    /**
     * Key order here is the contract with fromJson: selectName returns the position in this list,
     * so index 0 is id and index 11 is emission_test_results. Reordering or inserting a key
     * without renumbering the when branches would route values into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "pull_time", "cel_on", "vehicle_vin", "sensor_id", "background", "cleared_codes", "issues", "battery_voltage", "secondary_air_status", "loop_status", "emission_test_results")
    /**
     * The third argument is the property name, which Moshi uses in messages about this delegate.
     * Non-null delegates are requested with primitive classes and nullable ones with boxed
     * classes.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val instantAdapter: com.squareup.moshi.JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "pullTime")
    /**
     * Shared by cel_on and background because both are required booleans; the label attached to it
     * is isCelOn.
     */
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isCelOn")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vehicleVin")
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sensorId")
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "clearedCodes")
    private val listOfIssueAdapter: com.squareup.moshi.JsonAdapter<List<Issue>> = moshi.adapter(Types.newParameterizedType(List::class.java, Issue::class.java), emptySet(), "issues")
    private val nullableFloatAdapter: com.squareup.moshi.JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "batteryVoltage")
    private val nullableSecondaryAirStateAdapter: com.squareup.moshi.JsonAdapter<SecondaryAirState?> = moshi.adapter(SecondaryAirState::class.java, emptySet(), "secondaryAirStatus")
    private val nullableOpenLoopStateAdapter: com.squareup.moshi.JsonAdapter<OpenLoopState?> = moshi.adapter(OpenLoopState::class.java, emptySet(), "loopStatus")
    private val nullableListOfEmissionsResultAdapter: com.squareup.moshi.JsonAdapter<List<EmissionsResult>?> = moshi.adapter(Types.newParameterizedType(List::class.java, EmissionsResult::class.java), emptySet(), "emissionsTestResults")

    override fun toString(): String = "GeneratedJsonAdapter(PullEvent)"

    /**
     * Keys may arrive in any order, and each value lands in a local nullable. A repeated key
     * simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PullEvent {
        // Null in these locals means the key has not been read yet; for required fields the
        // missing-key checks after endObject rely on that.
        var id: Int? = null
        var pullTime: Instant? = null
        var isCelOn: Boolean? = null
        var vehicleVin: String? = null
        var sensorId: Int? = null
        var isBackground: Boolean? = null
        var clearedCodes: Boolean? = null
        var issues: List<Issue>? = null
        var batteryVoltage: Float? = null
        var secondaryAirStatus: SecondaryAirState? = null
        var loopStatus: OpenLoopState? = null
        var emissionsTestResults: List<EmissionsResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the name loop_status maps to 10 and is read by the open-loop delegate;
            // a name not in options yields -1.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here at once, naming both
                    // the property and its JSON key, instead of waiting for the missing-key
                    // checks.
                    if (id === null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    pullTime = instantAdapter.fromJson(reader)
                    if (pullTime === null) {
                        throw Util.unexpectedNull("pullTime", "pull_time", reader)
                    }
                }
                2 -> {
                    isCelOn = booleanAdapter.fromJson(reader)
                    if (isCelOn === null) {
                        throw Util.unexpectedNull("isCelOn", "cel_on", reader)
                    }
                }
                3 -> {
                    vehicleVin = stringAdapter.fromJson(reader)
                    if (vehicleVin === null) {
                        throw Util.unexpectedNull("vehicleVin", "vehicle_vin", reader)
                    }
                }
                // Optional keys treat JSON null and absence alike, leaving the field null.
                4 -> sensorId = nullableIntAdapter.fromJson(reader)
                5 -> {
                    isBackground = booleanAdapter.fromJson(reader)
                    if (isBackground === null) {
                        throw Util.unexpectedNull("isBackground", "background", reader)
                    }
                }
                6 -> clearedCodes = nullableBooleanAdapter.fromJson(reader)
                7 -> {
                    issues = listOfIssueAdapter.fromJson(reader)
                    if (issues === null) {
                        throw Util.unexpectedNull("issues", "issues", reader)
                    }
                }
                8 -> batteryVoltage = nullableFloatAdapter.fromJson(reader)
                9 -> secondaryAirStatus = nullableSecondaryAirStateAdapter.fromJson(reader)
                10 -> loopStatus = nullableOpenLoopStateAdapter.fromJson(reader)
                11 -> emissionsTestResults = nullableListOfEmissionsResultAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped. Without this, an unknown key would stall or break the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is consumed and go in field order. If both
        // id and issues are absent, the error names id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (pullTime == null) {
            throw Util.missingProperty("pullTime", "pull_time", reader)
        }
        if (isCelOn == null) {
            throw Util.missingProperty("isCelOn", "cel_on", reader)
        }
        if (vehicleVin == null) {
            throw Util.missingProperty("vehicleVin", "vehicle_vin", reader)
        }
        if (isBackground == null) {
            throw Util.missingProperty("isBackground", "background", reader)
        }
        if (issues == null) {
            throw Util.missingProperty("issues", "issues", reader)
        }

        // Every required local is proven non-null by now, which lets Kotlin smart-cast them into
        // the constructor's non-null parameters.
        return PullEvent(id, pullTime, isCelOn, vehicleVin, sensorId, isBackground, clearedCodes, issues, batteryVoltage, secondaryAirStatus, loopStatus, emissionsTestResults)
    }

    /**
     * Writes each key before its value on every call, in the same order as options, including
     * optional fields whose value is null. Reads and writes therefore share one key set.
     */
    override fun toJson(writer: JsonWriter, value: PullEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("pull_time")
        this.instantAdapter.toJson(writer, value.pullTime)
        writer.name("cel_on")
        this.booleanAdapter.toJson(writer, value.isCelOn)
        writer.name("vehicle_vin")
        this.stringAdapter.toJson(writer, value.vehicleVin)
        writer.name("sensor_id")
        this.nullableIntAdapter.toJson(writer, value.sensorId)
        writer.name("background")
        this.booleanAdapter.toJson(writer, value.isBackground)
        writer.name("cleared_codes")
        this.nullableBooleanAdapter.toJson(writer, value.clearedCodes)
        writer.name("issues")
        this.listOfIssueAdapter.toJson(writer, value.issues)
        writer.name("battery_voltage")
        this.nullableFloatAdapter.toJson(writer, value.batteryVoltage)
        writer.name("secondary_air_status")
        this.nullableSecondaryAirStateAdapter.toJson(writer, value.secondaryAirStatus)
        writer.name("loop_status")
        this.nullableOpenLoopStateAdapter.toJson(writer, value.loopStatus)
        writer.name("emission_test_results")
        this.nullableListOfEmissionsResultAdapter.toJson(writer, value.emissionsTestResults)
        writer.endObject()
    }
}
