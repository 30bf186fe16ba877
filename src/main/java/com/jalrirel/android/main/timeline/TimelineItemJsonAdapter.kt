/*
 * Converts between a JSON object and a TimelineItem in both directions using Moshi. fromJson reads
 * keys in any order into local variables, handing each value to a child adapter obtained from the
 * Moshi instance once at construction. It builds the TimelineItem only after the closing brace, so
 * a missing required key fails at that point rather than mid-stream. toJson writes the same ten
 * keys in a fixed order. The nested task and blog-content values go through whatever adapters
 * Moshi resolves for those types, and the class holds no state beyond those adapters and the key
 * list.
 */
package com.jalrirel.android.main.timeline

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TimelineItemJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineItem>() {
    /**
     * Empty qualifier set passed to every adapter lookup, so each child adapter is the plain,
     * unannotated one for its type.
     */
    private val noAnnotations = emptySet<Annotation>()

    /**
     * selectName returns a key's position in this list, so "labor_rate" yields 6, and the when
     * branches in fromJson depend on these positions. Adding or reordering keys means renumbering
     * those branches. The blogContentList property is stored under the key "timeline_contents".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("interval",
            "interval_unit", "parts_cost_low", "labor_cost_low", "parts_cost_high",
            "labor_cost_high", "labor_rate", "basic_tasks", "perform_task",
            "timeline_contents")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, noAnnotations,
            "interval")

    private val intervalUnitAdapter: JsonAdapter<TimelineItem.IntervalUnit> =
            moshi.adapter(TimelineItem.IntervalUnit::class.java, noAnnotations, "intervalUnit")

    /**
     * A single Money adapter is shared by all five cost and rate keys, both when reading and when
     * writing.
     */
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
            noAnnotations, "partsCostLow")

    private val listOfBasicTaskAdapter: JsonAdapter<List<TimelineItem.BasicTask>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    TimelineItem.BasicTask::class.java), noAnnotations, "basicTasks")

    /**
     * For perform_task and timeline_contents a JSON null is accepted and simply stored as null.
     */
    private val nullablePerformTaskAdapter: JsonAdapter<TimelineItem.PerformTask?> =
            moshi.adapter(TimelineItem.PerformTask::class.java, noAnnotations, "performTask")

    private val nullableListOfBlogContentAdapter: JsonAdapter<List<TimelineItem.BlogContent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    TimelineItem.BlogContent::class.java), noAnnotations, "blogContentList")

    /**
     * If a key is repeated in the input, the later value overwrites the earlier one. An explicit
     * null for perform_task or timeline_contents resets that field to null. Unknown keys are
     * skipped together with their whole value.
     */
    override fun fromJson(jsonReader: JsonReader): TimelineItem {
        jsonReader.beginObject()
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
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                // A JSON null for a required key throws a JsonDataException at once, naming both
                // the Kotlin property and the JSON key.
                0 -> interval = intAdapter.fromJson(jsonReader)
                    ?: throw unexpectedNull("interval", "interval", jsonReader)
                1 -> intervalUnit = intervalUnitAdapter.fromJson(jsonReader)
                    ?: throw unexpectedNull("intervalUnit", "interval_unit", jsonReader)
                2 -> partsCostLow = moneyAdapter.fromJson(jsonReader)
                    ?: throw unexpectedNull("partsCostLow", "parts_cost_low", jsonReader)
                3 -> laborCostLow = moneyAdapter.fromJson(jsonReader)
                    ?: throw unexpectedNull("laborCostLow", "labor_cost_low", jsonReader)
                4 -> partsCostHigh = moneyAdapter.fromJson(jsonReader)
                    ?: throw unexpectedNull("partsCostHigh", "parts_cost_high", jsonReader)
                5 -> laborCostHigh = moneyAdapter.fromJson(jsonReader)
                    ?: throw unexpectedNull("laborCostHigh", "labor_cost_high", jsonReader)
                6 -> laborRate = moneyAdapter.fromJson(jsonReader)
                    ?: throw unexpectedNull("laborRate", "labor_rate", jsonReader)
                7 -> basicTasks = listOfBasicTaskAdapter.fromJson(jsonReader)
                    ?: throw unexpectedNull("basicTasks", "basic_tasks", jsonReader)
                8 -> performTask = nullablePerformTaskAdapter.fromJson(jsonReader)
                9 -> blogContentList = nullableListOfBlogContentAdapter.fromJson(jsonReader)
                -1 -> {
                    // Unknown name, skip it.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        // The object is closed before the result is built, so the reader has consumed the whole
        // object when a missing-key error is raised.
        jsonReader.endObject()
        // Arguments are checked in order. For example, {"interval": 5000, "extra": 1} reads
        // interval and skips extra, then throws missingProperty for interval_unit, the first
        // absent required key.
        return TimelineItem(
                interval = interval ?: throw missingProperty("interval", "interval", jsonReader),
                intervalUnit = intervalUnit ?: throw missingProperty("intervalUnit", "interval_unit", jsonReader),
                partsCostLow = partsCostLow ?: throw missingProperty("partsCostLow", "parts_cost_low", jsonReader),
                laborCostLow = laborCostLow ?: throw missingProperty("laborCostLow", "labor_cost_low", jsonReader),
                partsCostHigh = partsCostHigh ?: throw missingProperty("partsCostHigh", "parts_cost_high", jsonReader),
                laborCostHigh = laborCostHigh ?: throw missingProperty("laborCostHigh", "labor_cost_high", jsonReader),
                laborRate = laborRate ?: throw missingProperty("laborRate", "labor_rate", jsonReader),
                basicTasks = basicTasks ?: throw missingProperty("basicTasks", "basic_tasks", jsonReader),
                performTask = performTask,
                blogContentList = blogContentList)
    }

    /**
     * A null root value throws instead of being written as JSON null; callers that need JSON null
     * must wrap the adapter with nullSafe(). Keys are written in the same order as the options
     * list.
     */
    override fun toJson(jsonWriter: JsonWriter, value_: TimelineItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("interval")
        intAdapter.toJson(jsonWriter, value_.interval)
        jsonWriter.name("interval_unit")
        intervalUnitAdapter.toJson(jsonWriter, value_.intervalUnit)
        jsonWriter.name("parts_cost_low")
        moneyAdapter.toJson(jsonWriter, value_.partsCostLow)
        jsonWriter.name("labor_cost_low")
        moneyAdapter.toJson(jsonWriter, value_.laborCostLow)
        jsonWriter.name("parts_cost_high")
        moneyAdapter.toJson(jsonWriter, value_.partsCostHigh)
        jsonWriter.name("labor_cost_high")
        moneyAdapter.toJson(jsonWriter, value_.laborCostHigh)
        jsonWriter.name("labor_rate")
        moneyAdapter.toJson(jsonWriter, value_.laborRate)
        jsonWriter.name("basic_tasks")
        listOfBasicTaskAdapter.toJson(jsonWriter, value_.basicTasks)
        jsonWriter.name("perform_task")
        // When performTask or blogContentList is null, the writer's serializeNulls setting decides
        // whether the key is written as null or dropped.
        nullablePerformTaskAdapter.toJson(jsonWriter, value_.performTask)
        jsonWriter.name("timeline_contents")
        nullableListOfBlogContentAdapter.toJson(jsonWriter, value_.blogContentList)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimelineItem)"
    }
}
