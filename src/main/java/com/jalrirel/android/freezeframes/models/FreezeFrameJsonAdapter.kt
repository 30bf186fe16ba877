/*
 * Reads and writes FreezeFrame JSON with Moshi and shares one adapter per value type across
 * fields. The Int adapter serves id, pull_event_id and index, and the String adapter serves
 * address and dtc_code. data goes through a ByteString adapter resolved with the HexString
 * qualifier. fromJson collects fields into nullable locals while it scans names in any order, then
 * builds the object. It fails if any of the eight fields is missing or explicitly null. toJson
 * writes all eight keys in a fixed order.
 */
package com.jalrirel.android.freezeframes.models

import com.jalrirel.android.serialization.adapters.HexString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okio.ByteString

class FreezeFrameJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FreezeFrame>() {
    /**
     * The position of each name is the index that selectName returns and that fromJson's when
     * matches on, so reordering this list sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "pull_event_id", "pid", "data", "index", "address", "dtc_code",
            "measurements")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Moshi's built-in byte adapter accepts integers from -128 to 255 and writes value and 0xff,
     * so a JSON pid of 200 reads as -56 and writes back as 200.
     */
    private val byteAdapter: JsonAdapter<Byte> = moshi.adapter(Byte::class.java, emptySet(),
            "pid")

    @field:HexString
    private val byteStringAtHexStringAdapter: JsonAdapter<ByteString> =
            moshi.adapter<ByteString>(ByteString::class.java,
                    Types.getFieldJsonQualifierAnnotations(FreezeFrameJsonAdapter::class.java,
                            "byteStringAtHexStringAdapter"), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "address")

    private val listOfMeasurementAdapter: JsonAdapter<List<FreezeFrame.Measurement>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    FreezeFrame.Measurement::class.java), emptySet(), "measurements")

    /**
     * Each local stays null until its key is read, which lets keys arrive in any order; a repeated
     * key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): FreezeFrame {
        var id: Int? = null
        var pullEventId: Int? = null
        var pid: Byte? = null
        var data_: ByteString? = null
        var index: Int? = null
        var address: String? = null
        var dtcCode: String? = null
        var measurements: List<FreezeFrame.Measurement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options; the unknown name and its value are skipped so
            // that extra server fields do not break parsing.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once and reports both the Kotlin property name
                // and the JSON key.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> pullEventId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pullEventId", "pull_event_id", reader)
                2 -> pid = byteAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pid", "pid", reader)
                3 -> data_ = byteStringAtHexStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                4 -> index = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("index", "index", reader)
                5 -> address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                6 -> dtcCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dtcCode", "dtc_code", reader)
                7 -> measurements = listOfMeasurementAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("measurements", "measurements", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any missing-field check, so the reader already sits past
        // this object when an error is thrown.
        reader.endObject()
        // Each elvis throws a missing-property error naming the first absent field, in constructor
        // order.
        return FreezeFrame(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                pullEventId = pullEventId ?: throw Util.missingProperty("pullEventId",
                        "pull_event_id", reader),
                pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
                data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                index = index ?: throw Util.missingProperty("index", "index", reader),
                address = address ?: throw Util.missingProperty("address", "address",
                        reader),
                dtcCode = dtcCode ?: throw Util.missingProperty("dtcCode", "dtc_code",
                        reader),
                measurements = measurements ?: throw Util.missingProperty("measurements",
                        "measurements", reader)
        )
    }

    /**
     * The null check is needed because this adapter is not null-safe; the message names nullSafe()
     * as the wrapper to use.
     */
    override fun toJson(writer: JsonWriter, value_: FreezeFrame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("pull_event_id")
        intAdapter.toJson(writer, value_.pullEventId)
        writer.name("pid")
        byteAdapter.toJson(writer, value_.pid)
        writer.name("data")
        // Writing data through the same HexString adapter used for reading keeps the hex form
        // symmetric in both directions.
        byteStringAtHexStringAdapter.toJson(writer, value_.data)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("dtc_code")
        stringAdapter.toJson(writer, value_.dtcCode)
        writer.name("measurements")
        listOfMeasurementAdapter.toJson(writer, value_.measurements)
        writer.endObject()
    }

    /**
     * 37 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FreezeFrame").append(')')
    }
}
