/*
 * Converts SubscriptionReturned to and from a JSON object that holds one required "subscription"
 * field. The nested value is handed to a Subscription adapter obtained from Moshi. Reading matches
 * names against a prebuilt options table, skips unknown names, and throws when the field is null
 * or absent.
 */
package com.jalrirel.android.appbilling

import com.jalrirel.android.appbilling.AppBilling.ImmediateWinbackResponse.SubscriptionReturned
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppBilling_ImmediateWinbackResponse_SubscriptionReturnedJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionReturned>() {
    /**
     * selectName returns the index of a matching name in this table, so 0 means "subscription" and
     * -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscription")

    private val subscriptionAdapter: JsonAdapter<Subscription> = moshi.adapter<Subscription>(Subscription::class.java, emptySet(), "subscription")

    override fun fromJson(reader: JsonReader): SubscriptionReturned {
        var subscription: Subscription? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once rather than being treated as an absent
                // field.
                0 -> subscription = subscriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscription", "subscription", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key appears twice, the last value read wins; if it never appears, missingProperty
        // reports the error.
        return SubscriptionReturned(
            subscription = subscription ?: throw Util.missingProperty("subscription", "subscription", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionReturned?) {
        if (value_ == null) {
            // Null values are rejected here; wrapping the adapter with nullSafe() makes it write
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription")
        subscriptionAdapter.toJson(writer, value_.subscription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppBilling.ImmediateWinbackResponse.SubscriptionReturned)"
}
