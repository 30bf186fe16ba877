/*
 * Converts an InstructionKit to and from a JSON object holding a single "dtc_kits" array,
 * delegating the array elements to a Moshi list adapter of DtcKit.
 */
package com.jalrirel.android.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InstructionKitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstructionKit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dtc_kits")

    private val listOfDtcKitAdapter: JsonAdapter<List<InstructionKit.DtcKit>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, InstructionKit.DtcKit::class.java),
            emptySet(),
            "dtcKits"
        )

    override fun fromJson(reader: JsonReader): InstructionKit {
        var dtcKits: List<InstructionKit.DtcKit>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "dtc_kits" and -1 for any other key; a repeated "dtc_kits"
            // key overwrites the earlier list.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, whereas a missing key is only reported after
                // the whole object is read.
                0 -> dtcKits = listOfDtcKitAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dtcKits", "dtc_kits", reader
                )
                -1 -> { // Unknown name, skip it.
                    // On -1 the name is not consumed, so both the name and its value must be
                    // skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InstructionKit(
            dtcKits = dtcKits ?: throw Util.missingProperty("dtcKits", "dtc_kits", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstructionKit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dtc_kits")
        listOfDtcKitAdapter.toJson(writer, value_.dtcKits)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("InstructionKit").append(')')
    }
}
