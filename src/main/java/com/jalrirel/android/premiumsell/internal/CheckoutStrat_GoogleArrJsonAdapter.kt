/*
 * Reads and writes GoogleArr as a JSON object holding one string, oldSku. fromJson matches names
 * through options, skips any it does not know, and lets the last oldSku seen win if the field
 * repeats. toJson throws on a null value, so nullable use must go through nullSafe().
 */
package com.jalrirel.android.premiumsell.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CheckoutStrat_GoogleArrJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutStrat.GoogleArr>() {
    /**
     * oldSku is the only entry, so a match always yields index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oldSku")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "oldSku")

    public override fun fromJson(reader: JsonReader): CheckoutStrat.GoogleArr {
        var oldSku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for oldSku throws here rather than being left for the
                // missing-property check.
                0 -> oldSku = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("oldSku", "oldSku", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so a missing oldSku is reported only once the whole object
        // has been read.
        return CheckoutStrat.GoogleArr(
            oldSku = oldSku ?: throw Util.missingProperty("oldSku", "oldSku", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CheckoutStrat.GoogleArr?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oldSku")
        stringAdapter.toJson(writer, value_.oldSku)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CheckoutStrat.GoogleArr")
        append(')')
    }
}
