/*
 * Reads and writes OwnershipCosts as a JSON object with costs and total_cost_sum keys. Each
 * element of the list is parsed by Moshi's adapter for OwnershipCost.
 */
package com.jalrirel.android.ownershipcalculator.models

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OwnershipCostsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OwnershipCosts>() {
  /**
   * The index order must match the when branches below: 0 is costs and 1 is total_cost_sum.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("costs", "total_cost_sum")

  private val listOfOwnershipCostAdapter: JsonAdapter<List<OwnershipCost>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OwnershipCost::class.java),
      emptySet(), "costs")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "totalCostSum")

  override fun fromJson(reader: JsonReader): OwnershipCosts {
    var costs: List<OwnershipCost>? = null
    var totalCostSum: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An index of -1 means the key is not in options.
      when (reader.selectName(options)) {
        0 -> {
          costs = listOfOwnershipCostAdapter.fromJson(reader)
          if (costs == null) {
            throw Util.unexpectedNull("costs", "costs", reader)
          }
        }
        1 -> {
          totalCostSum = moneyAdapter.fromJson(reader)
          if (totalCostSum == null) {
            // Both JSON null and an absent key throw, so a parsed result always has both fields.
            throw Util.unexpectedNull("totalCostSum", "total_cost_sum", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping unknown keys lets the input carry extra fields.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the closing brace has been consumed.
    if (costs == null) {
      throw Util.missingProperty("costs", "costs", reader)
    }
    if (totalCostSum == null) {
      throw Util.missingProperty("totalCostSum", "total_cost_sum", reader)
    }
    return OwnershipCosts(
        costs = costs,
        totalCostSum = totalCostSum
    )
  }

  override fun toJson(writer: JsonWriter, value_: OwnershipCosts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, costs first and then total_cost_sum.
    writer.beginObject()
    writer.name("costs")
    listOfOwnershipCostAdapter.toJson(writer, value_.costs)
    writer.name("total_cost_sum")
    moneyAdapter.toJson(writer, value_.totalCostSum)
    writer.endObject()
  }

  /**
   * The capacity of 36 fits GeneratedJsonAdapter(OwnershipCosts): 21 characters, plus 14, plus 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OwnershipCosts").append(')') }
}
