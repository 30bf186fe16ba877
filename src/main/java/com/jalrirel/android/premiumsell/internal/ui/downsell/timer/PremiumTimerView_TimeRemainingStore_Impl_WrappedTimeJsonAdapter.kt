/*
 * A Moshi JsonAdapter that reads and writes WrappedTime as an object with a single integer "value"
 * field, which is how the timer's remaining millis are persisted. Reading skips unknown names and
 * fails when value is null or absent. Writing refuses a null WrappedTime.
 */
package com.jalrirel.android.premiumsell.internal.ui.downsell.timer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PremiumTimerView_TimeRemainingStore_Impl_WrappedTimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumTimerView.TimeRemainingStore.Impl.WrappedTime>() {
    /**
     * selectName returns 0 for "value" and -1 for any other name, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "value")

    public override fun fromJson(reader: JsonReader): PremiumTimerView.TimeRemainingStore.Impl.WrappedTime
        {
        var value__: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for value is rejected here rather than given a default.
                    value__ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the object had no value field, so an empty object {} does not produce a
        // WrappedTime.
        return PremiumTimerView.TimeRemainingStore.Impl.WrappedTime(
                    value__ ?: throw Util.missingProperty("value__", "value", reader)
                )
    }

    public override fun toJson(writer: JsonWriter,
            value_: PremiumTimerView.TimeRemainingStore.Impl.WrappedTime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    public override fun toString(): String =
            buildString(56) {
                append("GeneratedJsonAdapter(").append("PremiumTimerView.TimeRemainingStore.Impl.WrappedTime").append(')')
            }
}
