/*
 * Reads and writes CheckoutResponse.CheckoutSucceeded as a JSON object holding one string field,
 * identifier. fromJson walks the object against the options table, hands the value to
 * stringAdapter and skips any other key, then requires identifier to have appeared; toJson writes
 * that single key back.
 */
package com.jalrirel.android.appbilling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CheckoutResponse_CheckoutSucceededJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutResponse.CheckoutSucceeded>() {

    private val options: JsonReader.Options = JsonReader.Options.of("identifier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "identifier",
    )

    override fun fromJson(reader: JsonReader): CheckoutResponse.CheckoutSucceeded {
        var identifier: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns 0 for identifier and -1 for any other key, whose name and value
            // are both skipped so the reader stays aligned; a repeated identifier key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> identifier =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "identifier",
                            "identifier",
                            reader,
                        )
            }
        }
        reader.endObject()
        // A JSON null for identifier fails inside the loop with unexpectedNull, while a missing
        // key leaves identifier null and fails here with missingProperty.
        return CheckoutResponse.CheckoutSucceeded(
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutResponse.CheckoutSucceeded?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(CheckoutResponse.CheckoutSucceeded)") }
}
