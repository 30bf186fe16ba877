/*
 * Reads and writes WinbackSuccess as a JSON object whose single required "subscription" field is
 * handled by the adapter that the given Moshi instance supplies for Subscription. fromJson scans
 * every name and skips unknown names together with their values. It builds the result only if a
 * non-null subscription was read, and otherwise throws with the reader's path.
 */
package com.jalrirel.android.appbilling

import com.jalrirel.android.appbilling.AppBilling.ImmediateWinbackResponse.WinbackSuccess
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppBilling_ImmediateWinbackResponse_WinbackSuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WinbackSuccess>() {

    private val options: JsonReader.Options = JsonReader.Options.of("subscription")

    /**
     * This adapter is looked up once, at construction. The nested subscription object is parsed
     * and written entirely by it, so its JSON shape is set there.
     */
    private val subscriptionAdapter: JsonAdapter<Subscription> =
            moshi.adapter(Subscription::class.java, emptySet(), "subscription")

    override fun toString(): String = "GeneratedJsonAdapter(AppBilling.ImmediateWinbackResponse.WinbackSuccess)"
    override fun fromJson(reader: JsonReader): WinbackSuccess {
        var subscription: Subscription? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subscription = subscriptionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subscription", "subscription", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WinbackSuccess(
            subscription = subscription ?: throw Util.missingProperty("subscription", "subscription", reader)
        )
    }

    /**
     * A null value throws instead of writing a JSON null. To let null through, the adapter has to
     * be wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WinbackSuccess?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription")
        subscriptionAdapter.toJson(writer, value_.subscription)
        writer.endObject()
    }
}
