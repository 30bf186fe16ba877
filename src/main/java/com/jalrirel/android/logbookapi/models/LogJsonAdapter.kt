/*
 * Converts a Log to and from a JSON object with snake_case keys. fromJson walks the object once:
 * it matches each key against the options table to get an index, decodes the value into a local,
 * and builds the Log after endObject. toJson writes the same keys in a fixed order. The helper
 * adapters are fetched from the Moshi instance when the adapter is constructed and are reused for
 * every call.
 */
package com.jalrirel.android.logbookapi.models

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class LogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Log>() {
    /**
     * id, userId, vehicleVin, occurredAt and type are required. Each throws if the JSON holds an
     * explicit null, and again after the loop if its key never appeared. The other seven
     * properties stay null in either case.
     */
    public override fun fromJson(reader: JsonReader): Log {
        var id: Int? = null
        var userId: Int? = null
        var vehicleVin: String? = null
        var deviceUniqueId: String? = null
        var occurredAt: Instant? = null
        var type: String? = null
        var isDiy: Boolean? = null
        var serviceTypes: List<String>? = null
        var cost: Money? = null
        var notes: String? = null
        var problems: List<Problem>? = null
        var servicePlace: ServicePlace? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so the branch numbers must follow
            // that list's order. For example, "place" is index 11 and lands in servicePlace. A key
            // seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                2 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin", "vehicle_vin",
                        reader)
                3 -> deviceUniqueId = nullableStringAdapter.fromJson(reader)
                4 -> occurredAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurredAt",
                        "occurred_at", reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                6 -> isDiy = nullableBooleanAdapter.fromJson(reader)
                // Reads a JSON array of strings, because this adapter was looked up with no
                // qualifier annotations.
                7 -> serviceTypes = nullableListOfStringAdapter.fromJson(reader)
                8 -> cost = nullableMoneyAdapter.fromJson(reader)
                9 -> notes = nullableStringAdapter.fromJson(reader)
                10 -> problems = nullableListOfProblemAdapter.fromJson(reader)
                11 -> servicePlace = nullableServicePlaceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the reader would be left on the value
                    // instead of the next name.
                    reader.skipValue()
                }
            }
        }
        // Missing-property checks run after endObject, so each key may appear at any position in
        // the object.
        reader.endObject()
        return Log(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
            deviceUniqueId = deviceUniqueId,
            occurredAt = occurredAt ?: throw Util.missingProperty("occurredAt", "occurred_at", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            isDiy = isDiy,
            serviceTypes = serviceTypes,
            cost = cost,
            notes = notes,
            problems = problems,
            servicePlace = servicePlace
        )
    }

    /**
     * Nullable properties are still written with their name. Whether a null then appears in the
     * output depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: Log?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("vehicle_vin")
        stringAdapter.toJson(writer, value_.vehicleVin)
        writer.name("device_unique_id")
        nullableStringAdapter.toJson(writer, value_.deviceUniqueId)
        writer.name("occurred_at")
        instantAdapter.toJson(writer, value_.occurredAt)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("is_diy")
        nullableBooleanAdapter.toJson(writer, value_.isDiy)
        writer.name("service_types")
        nullableListOfStringAdapter.toJson(writer, value_.serviceTypes)
        writer.name("cost")
        nullableMoneyAdapter.toJson(writer, value_.cost)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("problems")
        nullableListOfProblemAdapter.toJson(writer, value_.problems)
        // servicePlace is written under "place", the same key options reads it from, so a round
        // trip keeps the value.
        writer.name("place")
        nullableServicePlaceAdapter.toJson(writer, value_.servicePlace)
        writer.endObject()
    }

    /**
     * The capacity of 25 is the exact length of "GeneratedJsonAdapter(Log)": 20 + 1 + 3 + 1.
     */
    public override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Log").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "vehicle_vin", "device_unique_id",
            "occurred_at", "type", "is_diy", "service_types", "cost", "notes", "problems", "place")

    /**
     * The final argument names the first property that uses this adapter. The same instance also
     * decodes and encodes userId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vehicleVin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "deviceUniqueId")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "occurredAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isDiy")

    /**
     * Built with Types.newParameterizedType so that Moshi knows the element type, which a bare
     * List class literal would not carry.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::
            class.java, String::class.java), emptySet(), "serviceTypes")

    private val nullableMoneyAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java, emptySet(), "cost")

    private val nullableListOfProblemAdapter: JsonAdapter<List<Problem>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Problem::class.java), emptySet(), "problems")

    private val nullableServicePlaceAdapter: JsonAdapter<ServicePlace?> = moshi.adapter(ServicePlace::class.java,
            emptySet(), "servicePlace")
}
