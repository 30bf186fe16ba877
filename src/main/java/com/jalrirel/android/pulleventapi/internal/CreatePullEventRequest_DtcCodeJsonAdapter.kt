/*
 * Reads and writes a single trouble-code entry as a JSON object holding one required "code"
 * string, handling missing, null and unknown keys the same way the request adapter does.
 */
package com.jalrirel.android.pulleventapi.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreatePullEventRequest_DtcCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePullEventRequest.DtcCode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    /**
     * Unknown keys are skipped, a repeated "code" keeps the last value, and an explicit null
     * throws unexpectedNull immediately.
     */
    override fun fromJson(reader: JsonReader): CreatePullEventRequest.DtcCode {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "code" key was present, the object is still read to its end and then
        // missingProperty is thrown, so {} fails here.
        return CreatePullEventRequest.DtcCode(
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    /**
     * Emits exactly one key, "code"; a null entry itself is rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value: CreatePullEventRequest.DtcCode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreatePullEventRequest.DtcCode)"
}
