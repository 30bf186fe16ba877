/*
 * Converts ShopListItem to and from a JSON object with the keys "shop" and "distanceKilometers",
 * handing each value to Moshi's adapter for Shop or Double. Reading accepts the keys in any order,
 * skips unknown keys and throws if either key is missing or holds JSON null. Writing always emits
 * both keys, shop first, and rejects a null item.
 */
package com.jalrirel.android.findmechanic.internal

import com.jalrirel.android.repairpalscheduling.Shop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RemoveExplicitTypeArguments")
internal class ShopListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ShopListItem>() {

    /**
     * The positions in this list are the indexes that fromJson matches: 0 is shop and 1 is
     * distance, so a reordering must be made in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(* arrayOf("shop", "distanceKilometers"))

    private val shopAdapter: JsonAdapter<Shop> = moshi.adapter(Shop::class.java, emptySet(), "shop")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "distanceKilometers")

    override fun fromJson(reader: JsonReader): ShopListItem {
        var shop: Shop? = null
        // Null here means the key has not been seen yet; the final check relies on that.
        var distanceKilometers: Double? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws at once instead of leaving shop unset.
                    shop = shopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shop", "shop", reader)
                }
                1 -> {
                    distanceKilometers = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distanceKilometers", "distanceKilometers", reader)
                }
            }
        }
        reader.endObject()
        // For example, {"shop":{...}} with no distance passes the loop but throws missingProperty
        // for distanceKilometers here.
        return ShopListItem(
            shop = shop ?: throw Util.missingProperty("shop", "shop", reader),
            distanceKilometers = distanceKilometers ?: throw Util.missingProperty("distanceKilometers", "distanceKilometers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopListItem?) {
        if (value_ == null) {
            // A null item is refused, and callers must wrap the adapter with nullSafe to write
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shop")
        shopAdapter.toJson(writer, value_.shop)
        writer.name("distanceKilometers")
        doubleAdapter.toJson(writer, value_.distanceKilometers)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("ShopListItem").append(')')
        }
}
