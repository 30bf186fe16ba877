/*
 * Reads and writes a ServerRepair as a JSON object whose snake_case keys, such as "service" and
 * "provider", map to differently named properties. fromJson scans names in any order into local
 * variables and builds the object only after the JSON object closes. toJson writes all nine keys
 * in a fixed order. Four adapters are taken from Moshi once, at construction, and shared by every
 * call: strings, a list of ints, required Money and nullable Money.
 */
package com.jalrirel.android.repairs.internal

import com.jalrirel.android.models.Money
import com.jalrirel.android.repairs.internal.RepairApi.WrappedApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RepairApi_WrappedApi_ServerRepairJsonAdapter(moshi: Moshi) :
    JsonAdapter<WrappedApi.ServerRepair>() {
  /**
   * selectName returns the position in this list, so 0 is "service" and 8 is "provider"; the when
   * branches in fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("service",
      "associated_issue_ids", "total_cost_low", "total_cost_high", "parts_cost_low",
      "parts_cost_high", "labor_cost_low", "labor_cost_high", "provider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * javaObjectType gives the boxed Integer class, because a parameterized List type needs an
   * object element type.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "associatedIssueIds")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "totalCostLow")

  /**
   * This is the same Money type as moneyAdapter; whether a cost is required comes from the null
   * checks in fromJson, not from the adapter.
   */
  private val nullableMoneyAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java,
      emptySet(), "partsCostLow")

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("RepairApi.WrappedApi.ServerRepair")
      append(')')
  }

  /**
   * A required field fails in one of two ways: an explicit JSON null throws unexpectedNull in its
   * branch, while an absent key throws missingProperty when the result is built.
   */
  override fun fromJson(reader: JsonReader): WrappedApi.ServerRepair {
    var name: String? = null
    var associatedIssueIds: List<Int>? = null
    var totalCostLow: Money? = null
    var totalCostHigh: Money? = null
    var partsCostLow: Money? = null
    var partsCostHigh: Money? = null
    var laborCostLow: Money? = null
    var laborCostHigh: Money? = null
    var providerString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "service", reader)
          }
        }
        1 -> {
          associatedIssueIds = listOfIntAdapter.fromJson(reader)
          if (associatedIssueIds == null) {
            throw Util.unexpectedNull("associatedIssueIds", "associated_issue_ids", reader)
          }
        }
        2 -> {
          totalCostLow = moneyAdapter.fromJson(reader)
          if (totalCostLow == null) {
            throw Util.unexpectedNull("totalCostLow", "total_cost_low", reader)
          }
        }
        3 -> {
          totalCostHigh = moneyAdapter.fromJson(reader)
          if (totalCostHigh == null) {
            throw Util.unexpectedNull("totalCostHigh", "total_cost_high", reader)
          }
        }
        // The parts and labor costs are optional, so "parts_cost_low": null and a missing key both
        // leave partsCostLow null without an error.
        4 -> partsCostLow = nullableMoneyAdapter.fromJson(reader)
        5 -> partsCostHigh = nullableMoneyAdapter.fromJson(reader)
        6 -> laborCostLow = nullableMoneyAdapter.fromJson(reader)
        7 -> laborCostHigh = nullableMoneyAdapter.fromJson(reader)
        8 -> {
          providerString = stringAdapter.fromJson(reader)
          if (providerString == null) {
            throw Util.unexpectedNull("providerString", "provider", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so new server fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run only after the whole object is read, and they run in argument
    // order; if both "service" and "provider" are absent, the error names "service".
    return WrappedApi.ServerRepair(
        name = name ?: throw Util.missingProperty("name", "service", reader),
        associatedIssueIds = associatedIssueIds ?: throw Util.missingProperty("associatedIssueIds",
            "associated_issue_ids", reader),
        totalCostLow = totalCostLow ?: throw Util.missingProperty("totalCostLow",
            "total_cost_low", reader),
        totalCostHigh = totalCostHigh ?: throw Util.missingProperty("totalCostHigh",
            "total_cost_high", reader),
        partsCostLow = partsCostLow,
        partsCostHigh = partsCostHigh,
        laborCostLow = laborCostLow,
        laborCostHigh = laborCostHigh,
        providerString = providerString ?: throw Util.missingProperty("providerString", "provider",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WrappedApi.ServerRepair?) {
    if (value_ == null) {
      // A null repair is rejected here; a caller that needs to write null uses a nullSafe wrapper
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named, even for null optional costs; what ends up in the output for those nulls
    // is left to the adapter and the writer.
    writer.beginObject()
    writer.name("service")
    stringAdapter.toJson(writer, value_.name)
    writer.name("associated_issue_ids")
    listOfIntAdapter.toJson(writer, value_.associatedIssueIds)
    writer.name("total_cost_low")
    moneyAdapter.toJson(writer, value_.totalCostLow)
    writer.name("total_cost_high")
    moneyAdapter.toJson(writer, value_.totalCostHigh)
    writer.name("parts_cost_low")
    nullableMoneyAdapter.toJson(writer, value_.partsCostLow)
    writer.name("parts_cost_high")
    nullableMoneyAdapter.toJson(writer, value_.partsCostHigh)
    writer.name("labor_cost_low")
    nullableMoneyAdapter.toJson(writer, value_.laborCostLow)
    writer.name("labor_cost_high")
    nullableMoneyAdapter.toJson(writer, value_.laborCostHigh)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.providerString)
    writer.endObject()
  }
}
