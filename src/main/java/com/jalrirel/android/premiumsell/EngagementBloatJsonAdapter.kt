/*
 * Reads and writes EngagementBloat as a JSON object with entryPoint and feature fields. Each field
 * is handed to the Moshi adapter for its type. fromJson requires entryPoint and accepts a feature
 * that is null or absent. Unknown names are skipped together with their values, so extra fields in
 * stored JSON do not break reading.
 */
package com.jalrirel.android.premiumsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EngagementBloatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EngagementBloat>() {

    /**
     * The order matters: selectName returns 0 for entryPoint and 1 for feature, which matches the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "entryPoint", "feature"
    )

    private val premiumSellEntryPointAdapter: JsonAdapter<PremiumSellEntryPoint> =
        moshi.adapter(PremiumSellEntryPoint::class.java, emptySet(), "entryPoint")

    private val nullablePremiumFeatureAdapter: JsonAdapter<PremiumFeature?> =
        moshi.adapter(PremiumFeature::class.java, emptySet(), "feature")

    override fun fromJson(reader: JsonReader): EngagementBloat {
        var entryPoint: PremiumSellEntryPoint? = null
        var feature: PremiumFeature? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for entryPoint fails here. An absent entryPoint fails
                // after the loop.
                0 -> entryPoint = premiumSellEntryPointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entryPoint", "entryPoint", reader)
                1 -> feature = nullablePremiumFeatureAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return EngagementBloat(
            entryPoint ?: throw Util.missingProperty("entryPoint", "entryPoint", reader),
            feature
        )
    }

    override fun toJson(writer: JsonWriter, value: EngagementBloat?) {
        // A null value is rejected rather than written as JSON null. Wrapping with nullSafe()
        // allows nulls.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.apply {
            beginObject()
            name("entryPoint")
            premiumSellEntryPointAdapter.toJson(this, value.entryPoint)
            // The feature name is written even when the value is null, so both names always
            // appear.
            name("feature")
            nullablePremiumFeatureAdapter.toJson(this, value.feature)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(EngagementBloat)"

}
