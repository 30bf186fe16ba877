/*
 * Converts between a JSON object with optional "low" and "high" keys and a ServerPriceRange,
 * sending both bounds through one Money adapter that accepts null. fromJson matches each name to a
 * fixed list of options, and toJson writes both keys in that same order.
 */
package com.jalrirel.android.repairs.internal

import com.jalrirel.android.models.Money
import com.jalrirel.android.repairs.internal.RepairApi.WrappedApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RepairApi_WrappedApi_ServerRepairEstimate_ServerPriceRangeJsonAdapter(moshi: Moshi) :
    JsonAdapter<WrappedApi.ServerRepairEstimate.ServerPriceRange>() {
  /**
   * selectName returns a position in this list, so the branches in fromJson rely on "low" being 0
   * and "high" being 1; reordering this list means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("low", "high")

  /**
   * A JSON null or an absent key leaves that bound null, and if a key repeats, the later value
   * overwrites the earlier one.
   */
  private val nullableMoneyAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java, emptySet(), "low")

  override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("RepairApi.WrappedApi.ServerRepairEstimate.ServerPriceRange")
      append(')')
  }

  override fun fromJson(reader: JsonReader): WrappedApi.ServerRepairEstimate.ServerPriceRange {
    var low: Money? = null
    var high: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> low = nullableMoneyAdapter.fromJson(reader)
        1 -> high = nullableMoneyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their values, so extra server fields do not
          // make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WrappedApi.ServerRepairEstimate.ServerPriceRange(
        low = low,
        high = high
    )
  }

  override fun toJson(writer: JsonWriter, value_: WrappedApi.ServerRepairEstimate.ServerPriceRange?) {
    if (value_ == null) {
      // Only a null range itself is rejected here; a range whose bounds are null is still written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("low")
    nullableMoneyAdapter.toJson(writer, value_.low)
    writer.name("high")
    nullableMoneyAdapter.toJson(writer, value_.high)
    writer.endObject()
  }
}
