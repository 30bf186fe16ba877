/*
 * Reads and writes WrappedFix as JSON through Moshi. fromJson walks the object's keys, matches
 * each against options by index, and hands the value to the adapter for that property's type. It
 * builds the WrappedFix only after the closing brace, so a missing required key can be reported.
 * toJson writes rank, name and cost_estimate in that fixed order.
 */
package com.jalrirel.android.identifix.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


internal class IdentifixApi_Impl_WrappedApi_WrappedFixJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IdentifixApi.Impl.WrappedApi.WrappedFix>() {
    /**
     * The index of each key here is its branch number in fromJson: 0 rank, 1 name, 2
     * cost_estimate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rank", "name", "cost_estimate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableCostEstimateAdapter: JsonAdapter<IdentifixApi.Impl.WrappedApi.WrappedFix.CostEstimate?> =
            moshi.adapter(IdentifixApi.Impl.WrappedApi.WrappedFix.CostEstimate::class.java, emptySet(),
                    "costEstimate")

    override fun toString(): String = "GeneratedJsonAdapter(IdentifixApi.Impl.WrappedApi.WrappedFix)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): IdentifixApi.Impl.WrappedApi.WrappedFix {
        // These locals start null so an absent key can be told apart from a present one; if a key
        // repeats, the last value wins.
        var rank: Int? = null
        var name: String? = null
        var costEstimate: IdentifixApi.Impl.WrappedApi.WrappedFix.CostEstimate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for rank or name throws unexpectedNull here, while an
                // absent key throws missingProperty after the loop.
                0 -> rank = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rank", "rank", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // cost_estimate may be null or absent; in both cases costEstimate stays null
                // without an error.
                2 -> costEstimate = nullableCostEstimateAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so both the name and
                    // its whole value must be skipped, for example a nested array under an
                    // unlisted key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdentifixApi.Impl.WrappedApi.WrappedFix(
                rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                costEstimate = costEstimate)
    }

    override fun toJson(writer: JsonWriter, value: IdentifixApi.Impl.WrappedApi.WrappedFix?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rank")
        intAdapter.toJson(writer, value.rank)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("cost_estimate")
        nullableCostEstimateAdapter.toJson(writer, value.costEstimate)
        writer.endObject()
    }
}
