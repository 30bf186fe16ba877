/*
 * Reads and writes CheckoutSucceeded as a JSON object holding a required string "identifier",
 * through Moshi's streaming API. Reading is stricter than for ErrorDuringCheckout: an explicit
 * null identifier fails at once, and an object that lacks the field fails only after the whole
 * object has been consumed.
 */
package com.jalrirel.android.appbilling

import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse.CheckoutSucceeded
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppBilling_CheckoutResponse_CheckoutSucceededJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutSucceeded>() {

    private val options: JsonReader.Options = JsonReader.Options.of("identifier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "identifier")

    override fun toString(): String = "GeneratedJsonAdapter(AppBilling.CheckoutResponse.CheckoutSucceeded)"
    override fun fromJson(reader: JsonReader): CheckoutSucceeded {
        var identifier: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"identifier":null}, throws a JsonDataException naming
                // the field and the reader's path instead of storing null.
                0 -> identifier = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("identifier", "identifier", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If identifier is still null here, the key never appeared, as in {} or {"other":1}, so
        // missingProperty is thrown instead of building a result.
        return CheckoutSucceeded(
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutSucceeded?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.endObject()
    }
}
