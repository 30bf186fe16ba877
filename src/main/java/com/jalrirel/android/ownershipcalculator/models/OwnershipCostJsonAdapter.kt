/*
 * Reads and writes OwnershipCost as a JSON object with keys title, sub_costs and total_cost. The
 * nested list and Money values go to adapters that are fetched from the given Moshi once, at
 * construction. fromJson collects each field into a nullable local and builds the object only
 * after the whole JSON object has been read. toJson writes the same three keys in a fixed order.
 */
package com.jalrirel.android.ownershipcalculator.models

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OwnershipCostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OwnershipCost>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_costs",
      "total_cost")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The last argument to each adapter call is the Kotlin property name that Moshi uses in its
   * error messages.
   */
  private val listOfOwnershipSubCostAdapter: JsonAdapter<List<OwnershipSubCost>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OwnershipSubCost::class.java),
      emptySet(), "subCosts")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "totalCost")

  override fun fromJson(reader: JsonReader): OwnershipCost {
    var title: String? = null
    var subCosts: List<OwnershipSubCost>? = null
    var totalCost: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a known key, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            // An explicit JSON null is rejected here, naming both the Kotlin property and the JSON
            // key.
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          subCosts = listOfOwnershipSubCostAdapter.fromJson(reader)
          if (subCosts == null) {
            throw Util.unexpectedNull("subCosts", "sub_costs", reader)
          }
        }
        2 -> {
          totalCost = moneyAdapter.fromJson(reader)
          if (totalCost == null) {
            throw Util.unexpectedNull("totalCost", "total_cost", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped, so extra fields in the input do not fail
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is reported only after endObject. If a key appears twice, the last
    // value wins because the local is simply reassigned.
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    if (subCosts == null) {
      throw Util.missingProperty("subCosts", "sub_costs", reader)
    }
    if (totalCost == null) {
      throw Util.missingProperty("totalCost", "total_cost", reader)
    }
    return OwnershipCost(
        title = title,
        subCosts = subCosts,
        totalCost = totalCost
    )
  }

  override fun toJson(writer: JsonWriter, value_: OwnershipCost?) {
    if (value_ == null) {
      // Null is refused. Callers that need null should use the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("sub_costs")
    listOfOwnershipSubCostAdapter.toJson(writer, value_.subCosts)
    writer.name("total_cost")
    moneyAdapter.toJson(writer, value_.totalCost)
    writer.endObject()
  }

  /**
   * The capacity of 35 is the exact length of GeneratedJsonAdapter(OwnershipCost): 21 characters,
   * plus 13, plus 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OwnershipCost").append(')') }
}
