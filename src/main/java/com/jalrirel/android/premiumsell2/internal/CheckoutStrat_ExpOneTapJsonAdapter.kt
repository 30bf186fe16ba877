/*
 * Moshi adapter that converts CheckoutStrat.ExpOneTap to and from a JSON object with one required
 * field, previousSub. The nested Subscription is handled by an adapter obtained from the Moshi
 * instance at construction.
 */
package com.jalrirel.android.premiumsell2.internal

import com.jalrirel.android.appbilling.Subscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckoutStrat_ExpOneTapJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutStrat.ExpOneTap>() {
    /**
     * selectName returns 0 for previousSub and -1 for any other name.
     */
    private val options: Options = Options.of("previousSub")

    private val subscriptionAdapter: JsonAdapter<Subscription> =
        moshi.adapter(Subscription::class.java, emptySet(), "previousSub")

    override fun toString(): String = "GeneratedJsonAdapter(CheckoutStrat.ExpOneTap)"

    override fun fromJson(reader: JsonReader): CheckoutStrat.ExpOneTap {
        var previousSub: Subscription? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here with unexpectedNull. If the key appears
                // more than once, the last value overwrites the earlier ones.
                0 -> previousSub = subscriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "previousSub", "previousSub", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // previousSub is still null here only when the key never appeared, which raises a
        // missing-property error instead of building an incomplete object.
        return CheckoutStrat.ExpOneTap(
            previousSub = previousSub ?: throw Util.missingProperty(
                "previousSub", "previousSub", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutStrat.ExpOneTap?) {
        // Nullable values are handled only by wrapping this adapter with nullSafe(). The adapter
        // itself never writes a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("previousSub")
        subscriptionAdapter.toJson(writer, value_.previousSub)
        writer.endObject()
    }
}
