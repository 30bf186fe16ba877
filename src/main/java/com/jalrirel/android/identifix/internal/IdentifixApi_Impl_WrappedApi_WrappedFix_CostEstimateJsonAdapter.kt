/*
 * Reads and writes CostEstimate as JSON through Moshi, mapping cost_low and cost_high to low and
 * high. Reading collects both values while walking the object's keys and skips any other key. It
 * builds the CostEstimate only after the closing brace. Both keys are required and neither may be
 * null.
 */
package com.jalrirel.android.identifix.internal

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


internal class IdentifixApi_Impl_WrappedApi_WrappedFix_CostEstimateJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IdentifixApi.Impl.WrappedApi.WrappedFix.CostEstimate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cost_low", "cost_high")

    /**
     * One Money adapter serves both the low and the high field.
     */
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "low")

    override fun toString(): String = "GeneratedJsonAdapter(IdentifixApi.Impl.WrappedApi.WrappedFix.CostEstimate)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): IdentifixApi.Impl.WrappedApi.WrappedFix.CostEstimate {
        var low: Money? = null
        var high: Money? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws here; for example, {"cost_low":
                // null, "cost_high": ...} fails at cost_low before cost_high is read.
                0 -> low = moneyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("low", "cost_low", reader)
                1 -> high = moneyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("high", "cost_high", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after endObject. A missing cost_low or cost_high throws
        // missingProperty, naming both the property and its JSON key.
        return IdentifixApi.Impl.WrappedApi.WrappedFix.CostEstimate(
                low = low ?: throw Util.missingProperty("low", "cost_low", reader),
                high = high ?: throw Util.missingProperty("high", "cost_high", reader))
    }

    override fun toJson(writer: JsonWriter, value: IdentifixApi.Impl.WrappedApi.WrappedFix.CostEstimate?) {
        // toJson rejects a null value outright; writing a null needs a nullSafe wrapper around
        // this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost_low")
        moneyAdapter.toJson(writer, value.low)
        writer.name("cost_high")
        moneyAdapter.toJson(writer, value.high)
        writer.endObject()
    }
}
