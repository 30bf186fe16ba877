/*
 * Reads and writes InstructionKit as a JSON object whose only recognised key is dtc_kits. The list
 * itself goes to a DtcKit list adapter taken from the shared Moshi instance.
 */
package com.jalrirel.android.instructionkit

import com.jalrirel.android.instructionkit.InstructionKit.DtcKit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InstructionKitJsonAdapter(moshi: Moshi) : JsonAdapter<InstructionKit>() {
    private val options: Options = Options.of("dtc_kits")
    private val listOfDtcKitAdapter: JsonAdapter<List<DtcKit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DtcKit::class.java), emptySet(), "dtcKits")
    override fun fromJson(reader: JsonReader): InstructionKit {
        var dtcKits: List<DtcKit>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for dtc_kits and -1 for any other name. A repeated dtc_kits
            // overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> dtcKits = listOfDtcKitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dtcKits", "dtc_kits", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 the name is not consumed, so it is skipped before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing dtc_kits throws, while an empty array gives a kit with no modules.
        return InstructionKit(
            dtcKits = dtcKits ?: throw Util.missingProperty("dtcKits", "dtc_kits", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value_: InstructionKit?) {
        if (value_ == null) {
            // Null is refused here; nullSafe() is the wrapper that handles it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dtc_kits")
        listOfDtcKitAdapter.toJson(writer, value_.dtcKits)
        writer.endObject()
    }
    /**
     * 36 is exactly the length of GeneratedJsonAdapter(InstructionKit): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("InstructionKit").append(')')
    }
}
