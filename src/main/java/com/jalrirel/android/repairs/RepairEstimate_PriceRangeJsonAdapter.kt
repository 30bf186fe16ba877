/*
 * Converts RepairEstimate.PriceRange to and from a JSON object with the keys low and high, each
 * holding a Money value. Both keys go through one shared Money adapter, because they have the same
 * type. Both values are required and non-null on read, unknown keys are skipped, and writing emits
 * low and then high.
 */
package com.jalrirel.android.repairs

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RepairEstimate_PriceRangeJsonAdapter(moshi: Moshi) :
    JsonAdapter<RepairEstimate.PriceRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("low", "high")

    /**
     * This single Money adapter serves both low and high, even though its lookup is labelled low.
     */
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
        "low")

    override fun fromJson(reader: JsonReader): RepairEstimate.PriceRange {
        var low: Money? = null
        var high: Money? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for low or high throws unexpectedNull as soon as it is read.
                0 -> low = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("low",
                    "low", reader)
                1 -> high = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "high", "high", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // low is checked first, so if both keys are absent the error names low. For example,
        // {"high":…} alone throws missingProperty for low.
        return RepairEstimate.PriceRange(low = low ?: throw Util.missingProperty("low",
            "low", reader), high = high ?: throw Util.missingProperty("high", "high", reader))
    }

    override fun toJson(writer: JsonWriter, value: RepairEstimate.PriceRange?) {
        // A null range throws IllegalArgumentException, so callers that write nulls need
        // nullSafe().
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("low")
        moneyAdapter.toJson(writer, value.low)
        writer.name("high")
        moneyAdapter.toJson(writer, value.high)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RepairEstimate.PriceRange")
        append(')')
    }
}
