/*
 * Converts a ShopListItem to and from a JSON object with the keys "shop" and "distanceKilometers",
 * handing each value to a Moshi adapter for its type. toJson writes both keys in a fixed order.
 * fromJson accepts them in any order, ignores unknown keys, and builds the item only after the
 * object closes. A null value or a missing key raises an error.
 */
package com.jalrirel.android.findmechanic.internal

import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel.State.ShopsLoaded.ShopListItem
import com.jalrirel.android.repairpalscheduling.Shop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ShopPickerViewModel_State_ShopsLoaded_ShopListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopListItem>() {
  /**
   * Each name's index here is the case number matched by selectName in fromJson, so the two must
   * stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shop", "distanceKilometers")

  private val shopAdapter: JsonAdapter<Shop> = moshi.adapter<Shop>(Shop::class.java, emptySet(),
      "shop")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "distanceKilometers")

  public override fun toJson(writer: JsonWriter, value_: ShopListItem?) {
    if (value_ == null) {
      // A null item is rejected outright; callers who need nulls wrap this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shop")
    shopAdapter.toJson(writer, value_.shop)
    writer.name("distanceKilometers")
    doubleAdapter.toJson(writer, value_.distanceKilometers)
    writer.endObject()
  }

  @Suppress("LocalVariableName", "MemberVisibilityCanBePrivate")
  public override fun fromJson(reader: JsonReader): ShopListItem {
    var shop_: Shop? = null
    var distanceKilometers_: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> shop_ = shopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shop", "shop", reader)
        1 -> distanceKilometers_ = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("distanceKilometers", "distanceKilometers", reader)
      }
    }
    reader.endObject()
    // Missing keys are reported here, separately from explicit nulls, which throw during the loop
    // above.
    return ShopListItem(
      shop = shop_ ?: throw Util.missingProperty("shop", "shop", reader),
      distanceKilometers = distanceKilometers_ ?: throw Util.missingProperty("distanceKilometers",
          "distanceKilometers", reader)
    )
  }

  public override fun toString(): String = StringBuilder(72)
      .append("GeneratedJsonAdapter(").append("ShopPickerViewModel.State.ShopsLoaded.ShopListItem")
      .append(')').toString()
}
