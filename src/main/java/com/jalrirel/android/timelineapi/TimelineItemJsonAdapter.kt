/*
 * Converts timeline item JSON objects to TimelineItem and back with Moshi's streaming reader and
 * writer. The constructor gets one delegate adapter per value type from the supplied Moshi
 * instance, and fromJson and toJson both hand each field to those delegates. fromJson matches keys
 * against a fixed option table and holds the values in local nullables. It builds the item only
 * after the object closes, so each required key must have appeared by then. toJson writes all ten
 * keys in a fixed order, using the snake_case names the option table expects.
 */
package com.jalrirel.android.timelineapi

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimelineItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimelineItem>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order, and inserting a name shifts every later branch;
   * "timeline_contents" is the key that fills blogContentList.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interval", "interval_unit",
      "parts_cost_low", "labor_cost_low", "parts_cost_high", "labor_cost_high", "labor_rate",
      "basic_tasks", "perform_task", "timeline_contents")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "interval")

  private val intervalUnitAdapter: JsonAdapter<TimelineItem.IntervalUnit> =
      moshi.adapter(TimelineItem.IntervalUnit::class.java, emptySet(), "intervalUnit")

  /**
   * One Money adapter serves all five cost and rate fields; the trailing name only labels the
   * lookup.
   */
  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "partsCostLow")

  private val listOfBasicTaskAdapter: JsonAdapter<List<TimelineItem.BasicTask>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimelineItem.BasicTask::class.java),
      emptySet(), "basicTasks")

  /**
   * Nullable, so a JSON null or a missing perform_task leaves performTask null instead of failing.
   */
  private val nullablePerformTaskAdapter: JsonAdapter<TimelineItem.PerformTask?> =
      moshi.adapter(TimelineItem.PerformTask::class.java, emptySet(), "performTask")

  private val nullableListOfBlogContentAdapter: JsonAdapter<List<TimelineItem.BlogContent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TimelineItem.BlogContent::class.java), emptySet(), "blogContentList")

  /**
   * An explicit JSON null on a required key throws at once through unexpectedNull, while a key
   * that never appears is caught only after endObject through missingProperty; if a key repeats,
   * the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): TimelineItem {
    var interval: Int? = null
    var intervalUnit: TimelineItem.IntervalUnit? = null
    var partsCostLow: Money? = null
    var laborCostLow: Money? = null
    var partsCostHigh: Money? = null
    var laborCostHigh: Money? = null
    var laborRate: Money? = null
    var basicTasks: List<TimelineItem.BasicTask>? = null
    var performTask: TimelineItem.PerformTask? = null
    var blogContentList: List<TimelineItem.BlogContent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "interval", reader)
        1 -> intervalUnit = intervalUnitAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("intervalUnit", "interval_unit", reader)
        2 -> partsCostLow = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partsCostLow",
            "parts_cost_low", reader)
        3 -> laborCostLow = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laborCostLow",
            "labor_cost_low", reader)
        4 -> partsCostHigh = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partsCostHigh",
            "parts_cost_high", reader)
        5 -> laborCostHigh = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laborCostHigh",
            "labor_cost_high", reader)
        6 -> laborRate = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laborRate", "labor_rate",
            reader)
        7 -> basicTasks = listOfBasicTaskAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("basicTasks", "basic_tasks", reader)
        8 -> performTask = nullablePerformTaskAdapter.fromJson(reader)
        9 -> blogContentList = nullableListOfBlogContentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with interval, interval_unit and every cost and rate but no basic_tasks
    // finishes the loop, then throws missingProperty for basicTasks; perform_task and
    // timeline_contents may both be absent without error.
    return TimelineItem(
        interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
        intervalUnit = intervalUnit ?: throw Util.missingProperty("intervalUnit", "interval_unit", reader),
        partsCostLow = partsCostLow ?: throw Util.missingProperty("partsCostLow", "parts_cost_low", reader),
        laborCostLow = laborCostLow ?: throw Util.missingProperty("laborCostLow", "labor_cost_low", reader),
        partsCostHigh = partsCostHigh ?: throw Util.missingProperty("partsCostHigh", "parts_cost_high", reader),
        laborCostHigh = laborCostHigh ?: throw Util.missingProperty("laborCostHigh", "labor_cost_high", reader),
        laborRate = laborRate ?: throw Util.missingProperty("laborRate", "labor_rate", reader),
        basicTasks = basicTasks ?: throw Util.missingProperty("basicTasks", "basic_tasks", reader),
        performTask = performTask,
        blogContentList = blogContentList
    )
  }

  /**
   * A null value is refused rather than written as JSON null; callers writing nullable items need
   * the nullSafe wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: TimelineItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interval")
    intAdapter.toJson(writer, value_.interval)
    writer.name("interval_unit")
    intervalUnitAdapter.toJson(writer, value_.intervalUnit)
    writer.name("parts_cost_low")
    moneyAdapter.toJson(writer, value_.partsCostLow)
    writer.name("labor_cost_low")
    moneyAdapter.toJson(writer, value_.laborCostLow)
    writer.name("parts_cost_high")
    moneyAdapter.toJson(writer, value_.partsCostHigh)
    writer.name("labor_cost_high")
    moneyAdapter.toJson(writer, value_.laborCostHigh)
    writer.name("labor_rate")
    moneyAdapter.toJson(writer, value_.laborRate)
    writer.name("basic_tasks")
    listOfBasicTaskAdapter.toJson(writer, value_.basicTasks)
    writer.name("perform_task")
    // performTask and blogContentList may be null here, and the null is handed to their adapters
    // as is.
    nullablePerformTaskAdapter.toJson(writer, value_.performTask)
    writer.name("timeline_contents")
    nullableListOfBlogContentAdapter.toJson(writer, value_.blogContentList)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length of "GeneratedJsonAdapter(TimelineItem)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TimelineItem").append(')') }
}
