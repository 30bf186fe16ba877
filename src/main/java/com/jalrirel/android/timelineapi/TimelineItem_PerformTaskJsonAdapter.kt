/*
 * Converts the perform task object between JSON and TimelineItem.PerformTask with Moshi. Three
 * text fields share one String adapter, four cost fields share one Money adapter, and sub_tasks
 * goes through a list adapter for BasicTask. fromJson gathers values in local nullables while
 * walking the object and builds the task only after endObject. All eight fields are required, so
 * there is no optional branch. toJson writes the same eight keys in the order of the option table.
 */
package com.jalrirel.android.timelineapi

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimelineItem_PerformTaskJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimelineItem.PerformTask>() {
  /**
   * selectName returns indices 0 to 7 in this order, and the when branches in fromJson switch on
   * them, so reordering names here silently swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "item", "name",
      "parts_cost_low", "labor_cost_low", "parts_cost_high", "labor_cost_high", "sub_tasks")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "partsCostLow")

  /**
   * The list type is non-null, so a null sub_tasks throws instead of giving an empty list.
   */
  private val listOfBasicTaskAdapter: JsonAdapter<List<TimelineItem.BasicTask>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimelineItem.BasicTask::class.java),
      emptySet(), "subTasks")

  /**
   * Example: an object with action, item, name and all four costs but "sub_tasks":null stops at
   * that branch with unexpectedNull, while the same object with sub_tasks left out reads through
   * and then fails with missingProperty; a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): TimelineItem.PerformTask {
    var action: String? = null
    var item: String? = null
    var name: String? = null
    var partsCostLow: Money? = null
    var laborCostLow: Money? = null
    var partsCostHigh: Money? = null
    var laborCostHigh: Money? = null
    var subTasks: List<TimelineItem.BasicTask>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        1 -> item = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> partsCostLow = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partsCostLow",
            "parts_cost_low", reader)
        4 -> laborCostLow = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laborCostLow",
            "labor_cost_low", reader)
        5 -> partsCostHigh = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partsCostHigh",
            "parts_cost_high", reader)
        6 -> laborCostHigh = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laborCostHigh",
            "labor_cost_high", reader)
        7 -> subTasks = listOfBasicTaskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTasks",
            "sub_tasks", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unmatched name and skipValue the whole value after it, nested
          // content included, which keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimelineItem.PerformTask(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        item = item ?: throw Util.missingProperty("item", "item", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        partsCostLow = partsCostLow ?: throw Util.missingProperty("partsCostLow", "parts_cost_low", reader),
        laborCostLow = laborCostLow ?: throw Util.missingProperty("laborCostLow", "labor_cost_low", reader),
        partsCostHigh = partsCostHigh ?: throw Util.missingProperty("partsCostHigh", "parts_cost_high", reader),
        laborCostHigh = laborCostHigh ?: throw Util.missingProperty("laborCostHigh", "labor_cost_high", reader),
        subTasks = subTasks ?: throw Util.missingProperty("subTasks", "sub_tasks", reader)
    )
  }

  /**
   * A null task is refused with NullPointerException; nullable fields of this type need nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: TimelineItem.PerformTask?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("item")
    stringAdapter.toJson(writer, value_.item)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("parts_cost_low")
    moneyAdapter.toJson(writer, value_.partsCostLow)
    writer.name("labor_cost_low")
    moneyAdapter.toJson(writer, value_.laborCostLow)
    writer.name("parts_cost_high")
    moneyAdapter.toJson(writer, value_.partsCostHigh)
    writer.name("labor_cost_high")
    moneyAdapter.toJson(writer, value_.laborCostHigh)
    writer.name("sub_tasks")
    listOfBasicTaskAdapter.toJson(writer, value_.subTasks)
    writer.endObject()
  }

  /**
   * 46 = 21 + 24 + 1, the length of "GeneratedJsonAdapter(TimelineItem.PerformTask)".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TimelineItem.PerformTask").append(')') }
}
