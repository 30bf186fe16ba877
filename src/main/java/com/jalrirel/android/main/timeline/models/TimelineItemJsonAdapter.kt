/*
 * Converts TimelineItem values to and from JSON objects with snake_case keys through Moshi's
 * streaming reader and writer. The constructor asks the given Moshi for one adapter per field type
 * once, and both directions then hand each key's value to those adapters. A single Money adapter
 * serves all five cost fields, and the list adapter passes nested basic tasks to whatever
 * BasicTask adapter Moshi supplies. Reading gathers fields into nullable locals and builds the
 * item only after the object closes, so keys may come in any order. Every key except perform_task
 * is required and non-null.
 */
package com.jalrirel.android.main.timeline.models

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
     * Position in this list is the index selectName returns, and the branches 0 to 8 in fromJson
     * follow the same order, so inserting or moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("interval",
        "interval_unit", "parts_cost_low", "labor_cost_low", "parts_cost_high",
        "labor_cost_high", "labor_rate", "basic_tasks", "perform_task")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "interval")

    private val intervalUnitAdapter: JsonAdapter<TimelineItem.IntervalUnit> =
        moshi.adapter(TimelineItem.IntervalUnit::class.java, emptySet(), "intervalUnit")

    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
        "partsCostLow")

    private val listOfBasicTaskAdapter: JsonAdapter<List<TimelineItem.BasicTask>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                TimelineItem.BasicTask::class.java), emptySet(), "basicTasks")

    /**
     * The only nullable adapter here, so perform_task alone may be JSON null; every other field's
     * null is rejected in fromJson.
     */
    private val nullablePerformTaskAdapter: JsonAdapter<TimelineItem.PerformTask?> =
        moshi.adapter(TimelineItem.PerformTask::class.java, emptySet(), "performTask")

    /**
     * Fixed debugging label; it reads no adapter state.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TimelineItem").append(')')
    }

    override fun fromJson(reader: JsonReader): TimelineItem {
        // Null in these locals means the key has not been read yet; if a key repeats, the later
        // value overwrites the earlier one.
        var interval: Int? = null
        var intervalUnit: TimelineItem.IntervalUnit? = null
        var partsCostLow: Money? = null
        var laborCostLow: Money? = null
        var partsCostHigh: Money? = null
        var laborCostHigh: Money? = null
        var laborRate: Money? = null
        var basicTasks: List<TimelineItem.BasicTask>? = null
        var performTask: TimelineItem.PerformTask? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here with an unexpected-null error naming both the
                // property and the key, which differs from the missing-key error raised after the
                // loop.
                0 -> interval = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval",
                        "interval", reader)
                1 -> intervalUnit = this.intervalUnitAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("intervalUnit", "interval_unit", reader)
                2 -> partsCostLow = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("partsCostLow", "parts_cost_low", reader)
                3 -> laborCostLow = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("laborCostLow", "labor_cost_low", reader)
                4 -> partsCostHigh = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("partsCostHigh", "parts_cost_high", reader)
                5 -> laborCostHigh = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("laborCostHigh", "labor_cost_high", reader)
                6 -> laborRate = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("laborRate", "labor_rate", reader)
                7 -> basicTasks = this.listOfBasicTaskAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("basicTasks", "basic_tasks", reader)
                // No null check, so a JSON null here ends the same as an absent key: performTask
                // stays null.
                8 -> performTask = this.nullablePerformTaskAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value; extra keys are thus ignored rather than failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so the first missing one is reported; for
        // example {"interval": 5} alone fails on intervalUnit with key interval_unit, while a
        // missing perform_task just gives null.
        return TimelineItem(
            interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
            intervalUnit = intervalUnit ?: throw Util.missingProperty("intervalUnit", "interval_unit",
                    reader),
            partsCostLow = partsCostLow ?: throw Util.missingProperty("partsCostLow", "parts_cost_low",
                    reader),
            laborCostLow = laborCostLow ?: throw Util.missingProperty("laborCostLow", "labor_cost_low",
                    reader),
            partsCostHigh = partsCostHigh ?: throw Util.missingProperty("partsCostHigh",
                    "parts_cost_high", reader),
            laborCostHigh = laborCostHigh ?: throw Util.missingProperty("laborCostHigh",
                    "labor_cost_high", reader),
            laborRate = laborRate ?: throw Util.missingProperty("laborRate", "labor_rate", reader),
            basicTasks = basicTasks ?: throw Util.missingProperty("basicTasks", "basic_tasks", reader),
            performTask = performTask
        )
    }

    /**
     * Writes all nine keys in a fixed order, whatever order they were read in; a null performTask
     * is still handed to its nullable adapter, so how it appears depends on the writer's null
     * handling.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interval")
        this.intAdapter.toJson(writer, value_.interval)
        writer.name("interval_unit")
        this.intervalUnitAdapter.toJson(writer, value_.intervalUnit)
        writer.name("parts_cost_low")
        this.moneyAdapter.toJson(writer, value_.partsCostLow)
        writer.name("labor_cost_low")
        this.moneyAdapter.toJson(writer, value_.laborCostLow)
        writer.name("parts_cost_high")
        this.moneyAdapter.toJson(writer, value_.partsCostHigh)
        writer.name("labor_cost_high")
        this.moneyAdapter.toJson(writer, value_.laborCostHigh)
        writer.name("labor_rate")
        this.moneyAdapter.toJson(writer, value_.laborRate)
        writer.name("basic_tasks")
        this.listOfBasicTaskAdapter.toJson(writer, value_.basicTasks)
        writer.name("perform_task")
        this.nullablePerformTaskAdapter.toJson(writer, value_.performTask)
        writer.endObject()
    }
}
