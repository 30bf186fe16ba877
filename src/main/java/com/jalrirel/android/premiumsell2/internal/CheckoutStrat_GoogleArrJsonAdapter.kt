/*
 * Moshi adapter for CheckoutStrat.GoogleArr, which maps it to a JSON object whose single required
 * string field is oldSku.
 */
package com.jalrirel.android.premiumsell2.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckoutStrat_GoogleArrJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutStrat.GoogleArr>() {
    /**
     * Index 0 in these options corresponds to oldSku in the when below.
     */
    private val options: Options = Options.of("oldSku")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "oldSku")

    override fun toString(): String = "GeneratedJsonAdapter(CheckoutStrat.GoogleArr)"

    override fun fromJson(reader: JsonReader): CheckoutStrat.GoogleArr {
        var oldSku: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for oldSku throws. Any other unknown key is skipped together with
                // its value, so extra fields never fail parsing.
                0 -> oldSku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldSku", "oldSku", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other":1} reaches this point with oldSku unset and throws
        // missingProperty.
        return CheckoutStrat.GoogleArr(
                oldSku = oldSku ?: throw Util.missingProperty("oldSku", "oldSku", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutStrat.GoogleArr?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output always contains exactly one field, so unknown fields skipped on read are lost
        // on a round trip.
        writer.beginObject()
        writer.name("oldSku")
        stringAdapter.toJson(writer, value_.oldSku)
        writer.endObject()
    }
}
