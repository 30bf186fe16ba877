/*
 * Converts TimelineItem.BasicTask values to and from JSON objects with snake_case keys, using
 * Moshi's streaming API. Adapters for String, nullable String, Money and nullable Double are
 * looked up once from the given Moshi, and fromJson and toJson route each key through them. One
 * String adapter is shared by action, item and name, one Money adapter by the four cost fields,
 * and one nullable Double adapter by both unit fields. Reading fills nullable locals in any key
 * order and builds the task after the object closes. Seven keys are required; description,
 * labor_units and part_units may be null or absent.
 */
package com.jalrirel.android.main.timeline.models

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimelineItem_BasicTaskJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TimelineItem.BasicTask>() {
    /**
     * The index of each key here is what selectName returns, matching branches 0 to 9 in fromJson;
     * changing this list requires renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "item", "description",
            "name", "parts_cost_low", "labor_cost_low", "parts_cost_high", "labor_cost_high",
            "labor_units", "part_units")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "action")

    /**
     * Same String type as stringAdapter but accepts JSON null; used only for description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "description")

    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
            "partsCostLow")

    /**
     * javaObjectType selects the boxed Double, so a JSON null decodes to null instead of failing;
     * it serves both labor_units and part_units.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "laborUnits")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TimelineItem.BasicTask").append(')')
    }

    override fun fromJson(reader: JsonReader): TimelineItem.BasicTask {
        // Null marks a key not yet seen; a repeated key keeps its last value.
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
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for a required string fails at once with an unexpected-null error,
                // before the missing-key checks that follow the loop.
                0 -> action = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                1 -> item = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item",
                        "item", reader)
                // No null check: an explicit null and an absent key both leave description null.
                2 -> description = this.nullableStringAdapter.fromJson(reader)
                3 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                4 -> partsCostLow = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("partsCostLow", "parts_cost_low", reader)
                5 -> laborCostLow = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("laborCostLow", "labor_cost_low", reader)
                6 -> partsCostHigh = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("partsCostHigh", "parts_cost_high", reader)
                7 -> laborCostHigh = this.moneyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("laborCostHigh", "labor_cost_high", reader)
                // Units have no null check, so null or absent units pass through as null.
                8 -> laborUnits = this.nullableDoubleAdapter.fromJson(reader)
                9 -> partUnits = this.nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both skips are needed to
                    // move past an unknown key and its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order; for example, an object holding only
        // action and item fails on name, the first missing one listed.
        return TimelineItem.BasicTask(
                action = action ?: throw Util.missingProperty("action", "action", reader),
                item = item ?: throw Util.missingProperty("item", "item", reader),
                description = description,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                partsCostLow = partsCostLow ?: throw Util.missingProperty("partsCostLow",
                        "parts_cost_low", reader),
                laborCostLow = laborCostLow ?: throw Util.missingProperty("laborCostLow",
                        "labor_cost_low", reader),
                partsCostHigh = partsCostHigh ?: throw Util.missingProperty("partsCostHigh",
                        "parts_cost_high", reader),
                laborCostHigh = laborCostHigh ?: throw Util.missingProperty("laborCostHigh",
                        "labor_cost_high", reader),
                laborUnits = laborUnits,
                partUnits = partUnits
        )
    }

    /**
     * Writes all ten keys in a fixed order; description and the two unit fields go through
     * nullable adapters, so their null values reach the writer instead of throwing here.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineItem.BasicTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        this.stringAdapter.toJson(writer, value_.action)
        writer.name("item")
        this.stringAdapter.toJson(writer, value_.item)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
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
        writer.name("labor_units")
        this.nullableDoubleAdapter.toJson(writer, value_.laborUnits)
        writer.name("part_units")
        this.nullableDoubleAdapter.toJson(writer, value_.partUnits)
        writer.endObject()
    }
}
