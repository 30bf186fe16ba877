/*
 * Converts TimelineItem.PerformTask to and from JSON via Moshi. fromJson loops over the object's
 * keys, storing each recognised value in a local and skipping the rest. After endObject it calls
 * the constructor, which throws for any of the eight keys that never appeared. All eight
 * properties are required; unlike BasicTask, there is no optional description or unit count. The
 * sub_tasks list is read through the list adapter Moshi resolves for BasicTask elements.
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

class TimelineItem_PerformTaskJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineItem.PerformTask>() {
    private val noAnnotations = emptySet<Annotation>()

    /**
     * The position in this list is the number selectName returns, so "sub_tasks" is 7. The when
     * branches in fromJson must stay aligned with these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "item",
            "name", "parts_cost_low", "labor_cost_low", "parts_cost_high",
            "labor_cost_high", "sub_tasks")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            noAnnotations, "action")

    /**
     * Shared by the four cost keys, for both reading and writing.
     */
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
            noAnnotations, "partsCostLow")

    /**
     * List adapter for sub_tasks. A JSON null is rejected, while an empty array [] is accepted and
     * yields an empty list.
     */
    private val listOfBasicTaskAdapter: JsonAdapter<List<TimelineItem.BasicTask>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    TimelineItem.BasicTask::class.java), noAnnotations, "subTasks")

    /**
     * A null value for any known key throws a JsonDataException at once, and a duplicated key
     * keeps its last value. Missing keys are noticed only after the loop, when the constructor
     * arguments are evaluated in order.
     */
    override fun fromJson(jsonReader: JsonReader): TimelineItem.PerformTask {
        jsonReader.beginObject()
        var action: String? = null
        var item: String? = null
        var name: String? = null
        var partsCostLow: Money? = null
        var laborCostLow: Money? = null
        var partsCostHigh: Money? = null
        var laborCostHigh: Money? = null
        var subTasks: List<TimelineItem.BasicTask>? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                0 -> action = stringAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("action", "action", jsonReader)
                1 -> item = stringAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("item", "item", jsonReader)
                2 -> name = stringAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("name", "name", jsonReader)
                3 -> partsCostLow = moneyAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("partsCostLow", "parts_cost_low", jsonReader)
                4 -> laborCostLow = moneyAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("laborCostLow", "labor_cost_low", jsonReader)
                5 -> partsCostHigh = moneyAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("partsCostHigh", "parts_cost_high", jsonReader)
                6 -> laborCostHigh = moneyAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("laborCostHigh", "labor_cost_high", jsonReader)
                7 -> subTasks = listOfBasicTaskAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("subTasks", "sub_tasks", jsonReader)
                -1 -> {
                    // Unknown name, skip it.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // Example: an object missing only sub_tasks passes every earlier check and throws
        // missingProperty for subTasks here.
        return TimelineItem.PerformTask(
                action = action ?: throw missingProperty("action", "action", jsonReader),
                item = item ?: throw missingProperty("item", "item", jsonReader),
                name = name ?: throw missingProperty("name", "name", jsonReader),
                partsCostLow = partsCostLow ?: throw missingProperty("partsCostLow", "parts_cost_low", jsonReader),
                laborCostLow = laborCostLow ?: throw missingProperty("laborCostLow", "labor_cost_low", jsonReader),
                partsCostHigh = partsCostHigh ?: throw missingProperty("partsCostHigh", "parts_cost_high", jsonReader),
                laborCostHigh = laborCostHigh ?: throw missingProperty("laborCostHigh", "labor_cost_high", jsonReader),
                subTasks = subTasks ?: throw missingProperty("subTasks", "sub_tasks", jsonReader))
    }

    /**
     * Throws for a null root value. Otherwise it writes all eight keys in options order,
     * serializing sub_tasks element by element through the BasicTask list adapter.
     */
    override fun toJson(jsonWriter: JsonWriter, value_: TimelineItem.PerformTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("action")
        stringAdapter.toJson(jsonWriter, value_.action)
        jsonWriter.name("item")
        stringAdapter.toJson(jsonWriter, value_.item)
        jsonWriter.name("name")
        stringAdapter.toJson(jsonWriter, value_.name)
        jsonWriter.name("parts_cost_low")
        moneyAdapter.toJson(jsonWriter, value_.partsCostLow)
        jsonWriter.name("labor_cost_low")
        moneyAdapter.toJson(jsonWriter, value_.laborCostLow)
        jsonWriter.name("parts_cost_high")
        moneyAdapter.toJson(jsonWriter, value_.partsCostHigh)
        jsonWriter.name("labor_cost_high")
        moneyAdapter.toJson(jsonWriter, value_.laborCostHigh)
        jsonWriter.name("sub_tasks")
        listOfBasicTaskAdapter.toJson(jsonWriter, value_.subTasks)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimelineItem.PerformTask)"
    }
}
