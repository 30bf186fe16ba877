/*
 * Converts EngagementBloat to and from JSON with Moshi, delegating each field to an adapter
 * obtained once from the Moshi instance at construction. fromJson reads the three known keys into
 * local variables, skips any other key, and then builds the object, failing if entryPoint was
 * absent or null. toJson writes all three keys in a fixed order.
 */
package com.jalrirel.android.premiumsell2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader


import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

internal class EngagementBloatJsonAdapter(moshi: Moshi) : JsonAdapter<EngagementBloat>() {

    /**
     * Index order matters: selectName returns 0, 1 or 2 for these names, and the branches in
     * fromJson match on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entryPoint", "feature", "listItemIndex")

    private val premiumSellEntryPointAdapter: JsonAdapter<PremiumSellEntryPoint> = moshi
        .adapter(
            PremiumSellEntryPoint::class.java,
            emptySet(),
            "entryPoint",
        )

    private val nullablePremiumFeatureAdapter: JsonAdapter<PremiumFeature> = moshi
        .adapter(
            PremiumFeature::class.java,
            emptySet(),
            "feature",
        )

    private val nullableIntAdapter: JsonAdapter<Int> = moshi
        .adapter(
            Int::class.javaObjectType,
            emptySet(),
            "listItemIndex",
        )

    /**
     * The initial capacity fits the 37-character text built below.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("EngagementBloat")
        append(')')
    }

    override fun fromJson(reader: JsonReader): EngagementBloat {
        var entryPoint: PremiumSellEntryPoint? = null
        var feature: PremiumFeature? = null
        var listItemIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for entryPoint fails here at once, while an absent key fails
                // later at the missingProperty check; a repeated key overwrites the earlier value.
                0 -> entryPoint = premiumSellEntryPointAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("entryPoint", "entryPoint", reader)
                1 -> feature = nullablePremiumFeatureAdapter.fromJson(reader)
                2 -> listItemIndex = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (entryPoint == null) throw Util.missingProperty("entryPoint", "entryPoint", reader)
        return EngagementBloat(
            entryPoint = entryPoint,
            feature = feature,
            listItemIndex = listItemIndex,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EngagementBloat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entryPoint")
        premiumSellEntryPointAdapter.toJson(writer, value_.entryPoint)
        writer.name("feature")
        nullablePremiumFeatureAdapter.toJson(writer, value_.feature)
        writer.name("listItemIndex")
        nullableIntAdapter.toJson(writer, value_.listItemIndex)
        writer.endObject()
    }
}
