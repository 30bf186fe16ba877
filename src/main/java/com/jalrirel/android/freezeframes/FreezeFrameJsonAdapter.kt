/*
 * Converts FreezeFrame to and from its snake_case JSON form for Moshi. fromJson walks the object
 * once, matching each key by its position in options and collecting the values into locals. Only
 * after endObject does it build the FreezeFrame, throwing when a required key is missing. toJson
 * writes all eight keys in a fixed order and passes nulls for the optional ones to their nullable
 * adapters. Each property type has one delegate adapter, resolved from the Moshi instance at
 * construction.
 */
package com.jalrirel.android.freezeframes

import com.jalrirel.android.obdii.HexString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okio.ByteString

/**
 * The adapter Moshi looks up for FreezeFrame (@JsonClass(generateAdapter = true)); pid, data,
 * index and address may be absent or null, the other keys are required.
 */
class FreezeFrameJsonAdapter(moshi: Moshi) : JsonAdapter<FreezeFrame>() {
    /**
     * The position of each name here is the number selectName returns, so the branches in fromJson
     * depend on this order. Adding a key means adding both a name and a branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "pull_event_id", "pid", "data", "index", "address", "dtc_code", "measurements")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "index")

    /**
     * pid is read through Moshi's byte adapter, so a number outside the range it accepts for a
     * byte throws.
     */
    private val nullableByteAdapter: JsonAdapter<Byte?> = moshi.adapter(Byte::class.javaObjectType, emptySet(), "pid")

    /**
     * The HexString qualifier makes Moshi look up the adapter registered for that annotation on
     * ByteString, not the plain one.
     */
    private val nullableByteStringAtHexStringAdapter: JsonAdapter<ByteString?> =
        moshi.adapter(ByteString::class.java, setOf(HexString()), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dtcCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")

    private val listOfMeasurementAdapter: JsonAdapter<List<FreezeFrame.Measurement>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FreezeFrame.Measurement::class.java), emptySet(), "measurements")

    override fun fromJson(reader: JsonReader): FreezeFrame {
        var id: Int? = null
        var pullEventId: Int? = null
        var pid: Byte? = null
        var data: ByteString? = null
        var index: Int? = null
        var address: String? = null
        var dtcCode: String? = null
        var measurements: List<FreezeFrame.Measurement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present with a null value throws unexpectedNull at once,
                // naming both the Kotlin property and the JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> pullEventId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pullEventId", "pull_event_id", reader)
                // Optional keys accept null, so an explicit null and an absent key both leave the
                // local null.
                2 -> pid = nullableByteAdapter.fromJson(reader)
                3 -> data = nullableByteStringAtHexStringAdapter.fromJson(reader)
                4 -> index = nullableIntAdapter.fromJson(reader)
                5 -> address = nullableStringAdapter.fromJson(reader)
                6 -> dtcCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dtcCode", "dtc_code", reader)
                7 -> measurements = listOfMeasurementAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("measurements", "measurements", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared are reported here with missingProperty, only after the
        // whole object has been read. If a key repeats, the last value wins because each branch
        // overwrites its local.
        return FreezeFrame(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            pullEventId = pullEventId ?: throw Util.missingProperty("pullEventId", "pull_event_id", reader),
            pid = pid,
            data = data,
            index = index,
            address = address,
            dtcCode = dtcCode ?: throw Util.missingProperty("dtcCode", "dtc_code", reader),
            measurements = measurements ?: throw Util.missingProperty("measurements", "measurements", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FreezeFrame?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("pull_event_id")
        intAdapter.toJson(writer, value.pullEventId)
        // Optional fields are always written, as JSON null when absent, never left out.
        writer.name("pid")
        nullableByteAdapter.toJson(writer, value.pid)
        writer.name("data")
        nullableByteStringAtHexStringAdapter.toJson(writer, value.data)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("dtc_code")
        stringAdapter.toJson(writer, value.dtcCode)
        writer.name("measurements")
        listOfMeasurementAdapter.toJson(writer, value.measurements)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FreezeFrame)"
}
