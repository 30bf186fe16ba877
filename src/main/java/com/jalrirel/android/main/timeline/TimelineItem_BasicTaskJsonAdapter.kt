/*
 * Maps a JSON object to and from TimelineItem.BasicTask with Moshi, using the same read-then-build
 * pattern as TimelineItemJsonAdapter. fromJson gathers values into nullable locals while scanning
 * the keys. After the object closes it constructs the task, throwing for any required key that
 * never appeared. toJson writes all ten keys back in the order of the options list. Only
 * description, labor_units and part_units are optional; the other seven properties are required.
 */
package com.jalrirel.android.main.timeline

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TimelineItem_BasicTaskJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineItem.BasicTask>() {
    private val noAnnotations = emptySet<Annotation>()

    /**
     * selectName maps a key to its index here, so "labor_units" gives 8, and the when in fromJson
     * dispatches on that number; keep the list and the branches in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "item",
            "description", "name", "parts_cost_low", "labor_cost_low", "parts_cost_high",
            "labor_cost_high", "labor_units", "part_units")

    /**
     * There are two String adapters because action, item and name must be non-null, while
     * description may be JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            noAnnotations, "action")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            noAnnotations, "description")

    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
            noAnnotations, "partsCostLow")

    /**
     * This uses the boxed Double class so the unit counts can be null. A JSON number such as 1.5
     * becomes 1.5, and a JSON null leaves the field null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, noAnnotations, "laborUnits")

    /**
     * Each key is dispatched by its options index. A repeated key keeps its last value, and
     * unknown keys are skipped with their value. A JSON null for a required key throws right away,
     * while an absent required key throws only after endObject, when the task is built.
     */
    override fun fromJson(jsonReader: JsonReader): TimelineItem.BasicTask {
        jsonReader.beginObject()
        var action: String? = null
        var item: String? = null
        var description: String? = null
        var name: String? = null
        var partsCostLow: Money? = null
        var laborCostLow: Money? = null
        var partsCostHigh: Money? = null
        var laborCostHigh: Money? = null
        var laborUnits: Double? = null
        var partUnits: Double? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                0 -> action = stringAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("action", "action", jsonReader)
                1 -> item = stringAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("item", "item", jsonReader)
                // description may be explicitly null or missing; either way it ends up null.
                2 -> description = nullableStringAdapter.fromJson(jsonReader)
                3 -> name = stringAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("name", "name", jsonReader)
                4 -> partsCostLow = moneyAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("partsCostLow", "parts_cost_low", jsonReader)
                5 -> laborCostLow = moneyAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("laborCostLow", "labor_cost_low", jsonReader)
                6 -> partsCostHigh = moneyAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("partsCostHigh", "parts_cost_high", jsonReader)
                7 -> laborCostHigh = moneyAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("laborCostHigh", "labor_cost_high", jsonReader)
                // Both unit counts share one adapter and are not validated, so null, absent and
                // present values all pass through unchanged.
                8 -> laborUnits = nullableDoubleAdapter.fromJson(jsonReader)
                9 -> partUnits = nullableDoubleAdapter.fromJson(jsonReader)
                -1 -> {
                    // Unknown name, skip it.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // Example: an object with action, item and name but no cost keys reaches this point and
        // fails on partsCostLow, the first absent required argument in order.
        return TimelineItem.BasicTask(
                action = action ?: throw missingProperty("action", "action", jsonReader),
                item = item ?: throw missingProperty("item", "item", jsonReader),
                description = description,
                name = name ?: throw missingProperty("name", "name", jsonReader),
                partsCostLow = partsCostLow ?: throw missingProperty("partsCostLow", "parts_cost_low", jsonReader),
                laborCostLow = laborCostLow ?: throw missingProperty("laborCostLow", "labor_cost_low", jsonReader),
                partsCostHigh = partsCostHigh ?: throw missingProperty("partsCostHigh", "parts_cost_high", jsonReader),
                laborCostHigh = laborCostHigh ?: throw missingProperty("laborCostHigh", "labor_cost_high", jsonReader),
                laborUnits = laborUnits,
                partUnits = partUnits)
    }

    /**
     * A null task throws rather than being written as JSON null. The optional fields go through
     * nullable adapters, so the writer's serializeNulls setting decides whether their keys appear
     * when null.
     */
    override fun toJson(jsonWriter: JsonWriter, value_: TimelineItem.BasicTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("action")
        stringAdapter.toJson(jsonWriter, value_.action)
        jsonWriter.name("item")
        stringAdapter.toJson(jsonWriter, value_.item)
        jsonWriter.name("description")
        nullableStringAdapter.toJson(jsonWriter, value_.description)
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
        jsonWriter.name("labor_units")
        nullableDoubleAdapter.toJson(jsonWriter, value_.laborUnits)
        jsonWriter.name("part_units")
        nullableDoubleAdapter.toJson(jsonWriter, value_.partUnits)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimelineItem.BasicTask)"
    }
}
