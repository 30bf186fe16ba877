/*
 * Converts a LogbookItem to and from a JSON object in a single pass. Keys map through options to
 * indices, values go into locals, and the item is built after endObject. id, vehicle_vin, type and
 * occurred_at are required, while log, problem and no_problem may be absent or null. The nested
 * objects are handled by the Log and Problem adapters obtained from Moshi.
 */
package com.jalrirel.android.logbookapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class LogbookItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogbookItem>() {
    public override fun fromJson(reader: JsonReader): LogbookItem {
        var id: String? = null
        var vehicleVin: String? = null
        var type: String? = null
        var occurredAt: Instant? = null
        var log: Log? = null
        var problem: Problem? = null
        var noProblem: Problem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Here id is read as a string, whereas Log and Problem read their id as an Int.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin", "vehicle_vin",
                        reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> occurredAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurredAt",
                        "occurred_at", reader)
                4 -> log = nullableLogAdapter.fromJson(reader)
                5 -> problem = nullableProblemAdapter.fromJson(reader)
                // problem and no_problem share one Problem adapter, so only the key decides which
                // property receives the value.
                6 -> noProblem = nullableProblemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together drop an unknown key and its whole value,
                    // including any nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with id, vehicle_vin and type but no occurred_at passes the loop,
        // then fails here with missingProperty naming occurredAt and occurred_at.
        return LogbookItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            occurredAt = occurredAt ?: throw Util.missingProperty("occurredAt", "occurred_at", reader),
            log = log,
            problem = problem,
            noProblem = noProblem
        )
    }

    /**
     * Writes all seven keys in options order. A null value_ throws rather than being written as
     * JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: LogbookItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("vehicle_vin")
        stringAdapter.toJson(writer, value_.vehicleVin)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("occurred_at")
        instantAdapter.toJson(writer, value_.occurredAt)
        writer.name("log")
        nullableLogAdapter.toJson(writer, value_.log)
        writer.name("problem")
        nullableProblemAdapter.toJson(writer, value_.problem)
        writer.name("no_problem")
        nullableProblemAdapter.toJson(writer, value_.noProblem)
        writer.endObject()
    }

    /**
     * 33 is the length of "GeneratedJsonAdapter(LogbookItem)": 20 + 1 + 11 + 1.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LogbookItem").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "vehicle_vin", "type", "occurred_at", "log",
            "problem", "no_problem")

    /**
     * Serves id, vehicleVin and type alike. The final argument names the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "occurredAt")

    private val nullableLogAdapter: JsonAdapter<Log?> = moshi.adapter(Log::class.java, emptySet(), "log")

    private val nullableProblemAdapter: JsonAdapter<Problem?> = moshi.adapter(Problem::class.java, emptySet(), "problem")
}
