/*
 * Moshi adapter that reads and writes WrappedTime as a JSON object with one integer field named
 * value, for example {"value":300000}. Reading walks the object's names and decodes value through
 * Moshi's Int adapter. Any other name is skipped together with its value.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content.timer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumTimerView_TimeRemainingStore_Impl_WrappedTimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumTimerView.TimeRemainingStore.Impl.WrappedTime>() {
    /**
     * Index 0 of these options is value. selectName returns that index on a match and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "value"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PremiumTimerView.TimeRemainingStore.Impl.WrappedTime)"

    override fun fromJson(reader: JsonReader): PremiumTimerView.TimeRemainingStore.Impl.WrappedTime {
        // Stays null until the value field is read. A JSON null for value throws through
        // unexpectedNull, and if value appears twice the last one wins.
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    value = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object ended without a value field, missingProperty throws instead of building a
        // WrappedTime.
        return PremiumTimerView.TimeRemainingStore.Impl.WrappedTime(
            value = value ?: throw Util.missingProperty(
                "value__",
                "value",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PremiumTimerView.TimeRemainingStore.Impl.WrappedTime?
    ) {
        // Null cannot be written directly. A caller that needs it must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        this.intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
