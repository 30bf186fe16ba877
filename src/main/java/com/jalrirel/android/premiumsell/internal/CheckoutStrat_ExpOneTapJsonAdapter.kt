/*
 * Reads and writes ExpOneTap as a JSON object with one required field, previousSub. The
 * Subscription value itself is handled by the adapter Moshi supplies for that type. fromJson scans
 * every name, skips unknown ones, and keeps the last previousSub if the field repeats. It fails if
 * that field was null or absent. toJson rejects a null value and writes only that field.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.appbilling.Subscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CheckoutStrat_ExpOneTapJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutStrat.ExpOneTap>() {
    /**
     * selectName returns index 0 in this list for previousSub and returns -1 for any name not
     * listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("previousSub")

    private val subscriptionAdapter: JsonAdapter<Subscription> =
        moshi.adapter<Subscription>(Subscription::class.java, emptySet(), "previousSub")

    public override fun fromJson(reader: JsonReader): CheckoutStrat.ExpOneTap {
        var previousSub: Subscription? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while an absent field is caught only
                // after the loop ends.
                0 -> previousSub = subscriptionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("previousSub", "previousSub", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckoutStrat.ExpOneTap(
            previousSub = previousSub ?: throw Util.missingProperty("previousSub",
                "previousSub", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CheckoutStrat.ExpOneTap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previousSub")
        subscriptionAdapter.toJson(writer, value_.previousSub)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CheckoutStrat.ExpOneTap")
        append(')')
    }
}
