/*
 * Converts TimelineViewModel.TimelineTaskTuple to and from a JSON object with the keys
 * "timelineItem" and "task". The item is delegated to the TimelineItem adapter supplied by Moshi,
 * and the task is delegated to the String adapter. Both fields are required when reading.
 */
package com.jalrirel.android.viewmodels.timeline

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.jalrirel.android.timelineapi.TimelineItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class TimelineViewModel_TimelineTaskTupleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimelineViewModel.TimelineTaskTuple>() {
  /**
   * The positions here, 0 for "timelineItem" and 1 for "task", are the branch numbers used in
   * fromJson.
   */
  private val options: Options = Options.of("timelineItem", "task")

  private val timelineItemAdapter: JsonAdapter<TimelineItem> =
      moshi.adapter(TimelineItem::class.java, emptySet(), "timelineItem")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "task")

  /**
   * Unknown keys are skipped. A null value fails as soon as it is read, while a key that never
   * appears fails only after endObject. If a key repeats, the last value wins.
   */
  override fun fromJson(reader: JsonReader): TimelineViewModel.TimelineTaskTuple {
    var timelineItem: TimelineItem? = null
    var task: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timelineItem = timelineItemAdapter.fromJson(reader) ?: throw unexpectedNull("timelineItem", "timelineItem", reader)
        1 -> task = stringAdapter.fromJson(reader) ?: throw unexpectedNull("task", "task", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // timelineItem is checked first, so an object missing both keys reports timelineItem.
    return TimelineViewModel.TimelineTaskTuple(
        timelineItem = timelineItem ?: throw missingProperty("timelineItem", "timelineItem", reader),
        task = task ?: throw missingProperty("task", "task", reader)
    )
  }

  /**
   * Writes the fields in the order timelineItem, then task.
   */
  override fun toJson(writer: JsonWriter, value_: TimelineViewModel.TimelineTaskTuple?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timelineItem")
    timelineItemAdapter.toJson(writer, value_.timelineItem)
    writer.name("task")
    stringAdapter.toJson(writer, value_.task)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) { append("GeneratedJsonAdapter(TimelineViewModel.TimelineTaskTuple)") }
}
