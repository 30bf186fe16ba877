/*
 * Converts TimelineItem.PerformTask values to and from JSON objects with snake_case keys through
 * Moshi's streaming API. Adapters for String, Money and a list of BasicTask are resolved once from
 * the given Moshi. The list adapter hands each sub-task element to Moshi's BasicTask adapter, so
 * sub-task parsing rules come from there. fromJson collects the eight fields in any key order and
 * builds the task after the object closes, while toJson writes them back in one fixed order.
 * Unlike the other two adapters, every field here is required and non-null.
 */
package com.jalrirel.android.main.timeline.models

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
     * Index in this list equals the selectName result handled by branches 0 to 7 in fromJson, so
     * the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "item", "name",
            "parts_cost_low", "labor_cost_low", "parts_cost_high", "labor_cost_high", "sub_tasks")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "action")

    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
            "partsCostLow")

    /**
     * A parameterized List<BasicTask> type lets Moshi pick an element adapter; sub_tasks may be an
     * empty array but not null.
     */
    private val listOfBasicTaskAdapter: JsonAdapter<List<TimelineItem.BasicTask>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    TimelineItem.BasicTask::class.java), emptySet(), "subTasks")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TimelineItem.PerformTask").append(')')
    }

    override fun fromJson(reader: JsonReader): TimelineItem.PerformTask {
        // Null in a local means that key has not been read; repeated keys keep the last value.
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
            when (reader.selectName(this.options)) {
                0 -> action = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                1 -> item = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item",
                        "item", reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                3 -> partsCostLow = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("partsCostLow", "parts_cost_low", reader)
                4 -> laborCostLow = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("laborCostLow", "labor_cost_low", reader)
                5 -> partsCostHigh = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("partsCostHigh", "parts_cost_high", reader)
                6 -> laborCostHigh = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("laborCostHigh", "labor_cost_high", reader)
                // An empty array yields an empty list and passes; only JSON null is rejected here,
                // and an absent key is caught after the loop.
                7 -> subTasks = this.listOfBasicTaskAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subTasks", "sub_tasks", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is left unread by selectName, so it is skipped first, then
                    // its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so an object with everything except item and sub_tasks
        // reports item, the first one missing.
        return TimelineItem.PerformTask(
                action = action ?: throw Util.missingProperty("action", "action", reader),
                item = item ?: throw Util.missingProperty("item", "item", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                partsCostLow = partsCostLow ?: throw Util.missingProperty("partsCostLow",
                        "parts_cost_low", reader),
                laborCostLow = laborCostLow ?: throw Util.missingProperty("laborCostLow",
                        "labor_cost_low", reader),
                partsCostHigh = partsCostHigh ?: throw Util.missingProperty("partsCostHigh",
                        "parts_cost_high", reader),
                laborCostHigh = laborCostHigh ?: throw Util.missingProperty("laborCostHigh",
                        "labor_cost_high", reader),
                subTasks = subTasks ?: throw Util.missingProperty("subTasks", "sub_tasks", reader)
        )
    }

    /**
     * Writes all eight keys in a fixed order; a null task is refused outright, since this adapter
     * has no nullable path.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineItem.PerformTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        this.stringAdapter.toJson(writer, value_.action)
        writer.name("item")
        this.stringAdapter.toJson(writer, value_.item)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("parts_cost_low")
        this.moneyAdapter.toJson(writer, value_.partsCostLow)
        writer.name("labor_cost_low")
        this.moneyAdapter.toJson(writer, value_.laborCostLow)
        writer.name("parts_cost_high")
        this.moneyAdapter.toJson(writer, value_.partsCostHigh)
        writer.name("labor_cost_high")
        this.moneyAdapter.toJson(writer, value_.laborCostHigh)
        writer.name("sub_tasks")
        this.listOfBasicTaskAdapter.toJson(writer, value_.subTasks)
        writer.endObject()
    }
}
