/*
 * Converts TimelineViewModel.State.IntervalLoaded to and from a six-key JSON object with Moshi.
 * The constructor gets one adapter per field type from the Moshi instance, and both directions
 * share them; intAdapter serves both vehicleId and currentMileage. fromJson reads keys in any
 * order into nullable locals and skips unknown keys. After the object closes, it checks that every
 * required field was present. gauges is the only field that may be null or absent. toJson writes
 * all six keys in a fixed order.
 */
package com.jalrirel.android.viewmodels.timeline

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.timelineapi.TimelineItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class TimelineViewModel_State_IntervalLoadedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimelineViewModel.State.IntervalLoaded>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * it: "vehicleId" gives 0 and "gauges" gives 4. Reordering these names means renumbering those
   * branches too.
   */
  private val options: Options = Options.of("vehicleId", "timelineItems", "nextServiceInterval",
      "currentMileage", "gauges", "checkedItems")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "vehicleId")

  private val listOfTimelineItemAdapter: JsonAdapter<List<TimelineItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimelineItem::class.java), emptySet(),
      "timelineItems")

  private val timelineItemAdapter: JsonAdapter<TimelineItem> =
      moshi.adapter(TimelineItem::class.java, emptySet(), "nextServiceInterval")

  /**
   * Declared nullable because gauges is the one field that fromJson accepts as JSON null and
   * toJson may be handed null.
   */
  private val nullableListOfGaugeAdapter: JsonAdapter<List<Gauge>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Gauge::class.java), emptySet(),
      "gauges")

  private val setOfTimelineTaskTupleAdapter: JsonAdapter<Set<TimelineViewModel.TimelineTaskTuple>>
      = moshi.adapter(Types.newParameterizedType(Set::class.java,
      TimelineViewModel.TimelineTaskTuple::class.java), emptySet(), "checkedItems")

  /**
   * Explicit nulls and absent keys fail at different times: a null value throws unexpectedNull
   * while it is read, and a missing key throws missingProperty only after the whole object is
   * consumed. If a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): TimelineViewModel.State.IntervalLoaded {
    var vehicleId: Int? = null
    var timelineItems: List<TimelineItem>? = null
    var nextServiceInterval: TimelineItem? = null
    var currentMileage: Int? = null
    var gauges: List<Gauge>? = null
    var checkedItems: Set<TimelineViewModel.TimelineTaskTuple>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vehicleId = intAdapter.fromJson(reader) ?: throw unexpectedNull("vehicleId",
            "vehicleId", reader)
        1 -> timelineItems = listOfTimelineItemAdapter.fromJson(reader) ?: throw unexpectedNull("timelineItems", "timelineItems", reader)
        2 -> nextServiceInterval = timelineItemAdapter.fromJson(reader) ?: throw unexpectedNull("nextServiceInterval", "nextServiceInterval", reader)
        3 -> currentMileage = intAdapter.fromJson(reader) ?: throw unexpectedNull("currentMileage",
            "currentMileage", reader)
        // There is no null check here, so an explicit null leaves gauges null, the same as an
        // absent key.
        4 -> gauges = nullableListOfGaugeAdapter.fromJson(reader)
        5 -> checkedItems = setOfTimelineTaskTupleAdapter.fromJson(reader) ?: throw unexpectedNull("checkedItems", "checkedItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: skipping only the name would leave its value to be read as the
          // next key.
          reader.skipValue()
        }
      }
    }
    // The object must be closed before the required-field checks below, so the reader has consumed
    // the whole object before any missing key is reported.
    reader.endObject()
    // Arguments are evaluated in the listed order, so the first missing field in that order is the
    // one reported. For example, input {"vehicleId":7} fails on timelineItems.
    return TimelineViewModel.State.IntervalLoaded(
        vehicleId = vehicleId ?: throw missingProperty("vehicleId", "vehicleId", reader),
        timelineItems = timelineItems ?: throw missingProperty("timelineItems", "timelineItems", reader),
        nextServiceInterval = nextServiceInterval ?: throw missingProperty("nextServiceInterval", "nextServiceInterval", reader),
        currentMileage = currentMileage ?: throw missingProperty("currentMileage", "currentMileage",
            reader),
        gauges = gauges,
        checkedItems = checkedItems ?: throw missingProperty("checkedItems", "checkedItems",
            reader)
    )
  }

  /**
   * Every field, including a null gauges, goes through its adapter under a fixed key, with no
   * per-field null check.
   */
  override fun toJson(writer: JsonWriter, value_: TimelineViewModel.State.IntervalLoaded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicleId")
    intAdapter.toJson(writer, value_.vehicleId)
    writer.name("timelineItems")
    listOfTimelineItemAdapter.toJson(writer, value_.timelineItems)
    writer.name("nextServiceInterval")
    timelineItemAdapter.toJson(writer, value_.nextServiceInterval)
    writer.name("currentMileage")
    intAdapter.toJson(writer, value_.currentMileage)
    writer.name("gauges")
    nullableListOfGaugeAdapter.toJson(writer, value_.gauges)
    writer.name("checkedItems")
    setOfTimelineTaskTupleAdapter.toJson(writer, value_.checkedItems)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) { append("GeneratedJsonAdapter(TimelineViewModel.State.IntervalLoaded)") }
}
