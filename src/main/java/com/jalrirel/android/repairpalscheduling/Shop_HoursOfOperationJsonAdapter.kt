/*
 * Converts Shop.HoursOfOperation to and from a one-key JSON object, mapping the JSON key formatted
 * to the formattedString property. Reading ignores every other key and requires formatted to be
 * present and non-null, while writing emits exactly that one key.
 */
package com.jalrirel.android.repairpalscheduling

import com.jalrirel.android.repairpalscheduling.Shop.HoursOfOperation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class Shop_HoursOfOperationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HoursOfOperation>() {
    /**
     * Index 0 is the only match; any other key makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "formatted",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "formattedString",
    )

    override fun toJson(
        writer: JsonWriter,
        value_: HoursOfOperation?,
    ) {
        // Null input is refused rather than written as JSON null; callers that may hold null must
        // wrap the adapter with nullSafe.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("formatted")
        stringAdapter.toJson(writer, value_.formattedString)
        writer.endObject()
    }

    /**
     * A repeated formatted key keeps the last value. The empty object {} throws missingProperty
     * after the object closes, and {"formatted": null} throws unexpectedNull when that value is
     * reached. Both errors name the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): HoursOfOperation {
        var formattedString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> formattedString = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "formattedString",
                    "formatted",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's full value, nested structure included, is skipped, leaving
                    // the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HoursOfOperation(
            formattedString = formattedString ?: throw missingProperty(
                "formattedString", "formatted", reader,
            ),
        )
    }

    /**
     * 43 is 21 characters of the prefix, plus 21 of "Shop.HoursOfOperation", plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Shop.HoursOfOperation").append(')')
    }
}
