/*
 * Converts ErrorDuringCheckout values to and from a JSON object with one optional "message" field,
 * using Moshi's streaming reader and writer. The name options table and the string adapter are
 * built once per adapter instance and reused by every fromJson and toJson call.
 */
package com.jalrirel.android.appbilling

import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse.CheckoutFailed.ErrorDuringCheckout
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppBilling_CheckoutResponse_CheckoutFailed_ErrorDuringCheckoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorDuringCheckout>() {

    /**
     * selectName matches against this table, returning 0 when the current name is "message" and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    override fun toString(): String =
            "GeneratedJsonAdapter(AppBilling.CheckoutResponse.CheckoutFailed.ErrorDuringCheckout)"
    override fun fromJson(reader: JsonReader): ErrorDuringCheckout {
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and a missing field both leave message null, and a repeated field
                // keeps its last value.
                0 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorDuringCheckout(
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorDuringCheckout?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
