/*
 * Converts the JSON body of a repair estimate to and from WrappedApi.ServerRepairEstimate with
 * Moshi. Reading matches each key against a fixed options table and decodes all three price ranges
 * through one shared ServerPriceRange adapter. The object is only built after the whole JSON
 * object has been consumed. Writing emits the same three keys in a fixed order.
 */
package com.jalrirel.android.repairs.internal

import com.jalrirel.android.repairs.internal.RepairApi.WrappedApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RepairApi_WrappedApi_ServerRepairEstimateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WrappedApi.ServerRepairEstimate>() {
  /**
   * Order matters: selectName returns an index into this list, and fromJson's branches 0, 1 and 2
   * rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_price", "parts_price",
      "labor_price")

  private val serverPriceRangeAdapter: JsonAdapter<WrappedApi.ServerRepairEstimate.ServerPriceRange>
      =
      moshi.adapter<WrappedApi.ServerRepairEstimate.ServerPriceRange>(WrappedApi.ServerRepairEstimate.ServerPriceRange::class.java,
      emptySet(), "serverTotalRange")

  public override fun toString(): String = "GeneratedJsonAdapter(RepairApi.WrappedApi.ServerRepairEstimate)"

  public override fun fromJson(reader: JsonReader): WrappedApi.ServerRepairEstimate {
    // Null here means the key has not been seen yet; if a key repeats, the later value replaces
    // the earlier one.
    var serverTotalRange: WrappedApi.ServerRepairEstimate.ServerPriceRange? = null
    var serverPartsRange: WrappedApi.ServerRepairEstimate.ServerPriceRange? = null
    var serverLaborRange: WrappedApi.ServerRepairEstimate.ServerPriceRange? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a range fails at once rather than being stored.
        0 -> serverTotalRange =
            serverPriceRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTotalRange",
            "total_price", reader)
        1 -> serverPartsRange =
            serverPriceRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverPartsRange",
            "parts_price", reader)
        2 -> serverLaborRange =
            serverPriceRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverLaborRange",
            "labor_price", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails only here, after endObject; for example, an object holding
    // only total_price and parts_price throws for labor_price.
    return WrappedApi.ServerRepairEstimate(
        serverTotalRange = serverTotalRange ?: throw Util.missingProperty("serverTotalRange",
            "total_price", reader),
        serverPartsRange = serverPartsRange ?: throw Util.missingProperty("serverPartsRange",
            "parts_price", reader),
        serverLaborRange = serverLaborRange ?: throw Util.missingProperty("serverLaborRange",
            "labor_price", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WrappedApi.ServerRepairEstimate?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, each range through the shared
    // adapter, and none is ever skipped.
    writer.beginObject()
    writer.name("total_price")
    serverPriceRangeAdapter.toJson(writer, value_.serverTotalRange)
    writer.name("parts_price")
    serverPriceRangeAdapter.toJson(writer, value_.serverPartsRange)
    writer.name("labor_price")
    serverPriceRangeAdapter.toJson(writer, value_.serverLaborRange)
    writer.endObject()
  }
}
