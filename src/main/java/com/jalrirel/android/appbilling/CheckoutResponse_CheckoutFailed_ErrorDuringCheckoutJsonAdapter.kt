/*
 * Converts ErrorDuringCheckout to and from a JSON object with one string field, message. Writing
 * rejects a null value outright. Reading matches each name against the one-entry options table,
 * skips unknown names with their values and fails if message is absent or null.
 */
package com.jalrirel.android.appbilling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CheckoutResponse_CheckoutFailed_ErrorDuringCheckoutJsonAdapter(moshi: Moshi) :
        JsonAdapter<CheckoutResponse.CheckoutFailed.ErrorDuringCheckout>() {

    /**
     * selectName returns index 0 for message and -1 for any other name.
     */
    private val options: JsonReader.Options =  JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> =  moshi.adapter(String::class.java, emptySet(), "message")

    override fun toJson(writer: JsonWriter, value_: CheckoutResponse.CheckoutFailed.ErrorDuringCheckout?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("message")

        stringAdapter.toJson(writer, value_.message)

        writer.endObject()

    }


    override fun fromJson(reader: JsonReader): CheckoutResponse.CheckoutFailed.ErrorDuringCheckout {
        reader.beginObject()

        var message: String? =  null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // If message appears twice, the later value wins.
                0 -> { message =  stringAdapter.fromJson(reader)

                    // An explicit JSON null fails here, before the missing-field check below.
                    message ?: throw Util.unexpectedNull("message", "message", reader)

                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }

        reader.endObject()

        // Reached when no message name was seen, for example with {} or {"other":1}.
        return CheckoutResponse.CheckoutFailed.ErrorDuringCheckout(message =  message ?: throw Util.missingProperty(
            "message", "message", reader))

    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckoutResponse.CheckoutFailed.ErrorDuringCheckout)"
    }
}
