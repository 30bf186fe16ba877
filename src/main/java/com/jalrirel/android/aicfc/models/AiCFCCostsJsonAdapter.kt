/*
 * Reads and writes AiCFCCosts as a JSON object with one key, fixes, and hands the array to a
 * List<AiFix> adapter taken from the Moshi instance given to the constructor. That list adapter
 * uses whatever AiFix adapter the same Moshi supplies. Reading skips unknown keys and fails when
 * fixes is null or absent, and writing emits only fixes.
 */
package com.jalrirel.android.aicfc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AiCFCCostsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiCFCCosts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fixes")

    /**
     * The third argument is the field name Moshi uses when it reports a failed adapter lookup.
     */
    private val listOfAiFixAdapter: JsonAdapter<List<AiCFCCosts.AiFix>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AiCFCCosts.AiFix::class.java), emptySet(), "fixes")

    public override fun toString(): String = "GeneratedJsonAdapter(AiCFCCosts)"

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): AiCFCCosts {
        var fixes: List<AiCFCCosts.AiFix>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for fixes and -1 for any other name, and a repeated fixes key
            // overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> {
                    // fixes
                    fixes = listOfAiFixAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixes",
                            "fixes", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed so the reader moves past the whole name and value pair
                    // before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} throws here. {"fixes": []} gives an empty list, since nothing checks
        // how many fixes there are.
        return AiCFCCosts(fixes = fixes ?: throw Util.missingProperty("fixes", "fixes", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: AiCFCCosts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fixes")
        listOfAiFixAdapter.toJson(writer, value_.fixes)
        writer.endObject()
    }
}
