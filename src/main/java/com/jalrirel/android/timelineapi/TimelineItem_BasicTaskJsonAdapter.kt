/*
 * Reads and writes TimelineItem.BasicTask as a JSON object whose snake_case keys map to camelCase
 * properties, such as "parts_cost_low" to partsCostLow. fromJson scans the keys once, stores each
 * recognised value in a local, and builds the task after the object closes. action, item, name and
 * the four Money costs are required, while description, laborUnits and partUnits may be absent or
 * null. toJson writes all ten keys in a fixed order, using string, Money and Double adapters taken
 * from Moshi at construction.
 */
package com.jalrirel.android.timelineapi

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class TimelineItem_BasicTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimelineItem.BasicTask>() {
    /**
     * Each key's position is the number selectName returns and the when in fromJson branches on,
     * so "action" is 0 and "part_units" is 9. Adding or reordering keys means changing both
     * together.
     */
    private val options: Options = Options.of("action", "item",
            "description", "name", "parts_cost_low", "labor_cost_low",
            "parts_cost_high", "labor_cost_high", "labor_units", "part_units")
    /**
     * Shared by action, item and name, and fromJson turns a JSON null read through it into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "action")
    /**
     * Used only for description, whose null is kept as it is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * Used for all four costs; although its type allows null, fromJson rejects a null cost.
     */
    private val moneyAdapter: JsonAdapter<Money?> =
        moshi.adapter(Money::class.java, emptySet(), "partsCostLow")
    /**
     * Shared by the two unit counts; javaObjectType asks for the boxed Double so that null can be
     * held.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "laborUnits")

    override fun toString(): String =
        "GeneratedJsonAdapter(TimelineItem.BasicTask)"

    override fun fromJson(reader: JsonReader): TimelineItem.BasicTask {
        // Each local stays null until its key is read, which is how the checks after endObject
        // find a missing required key.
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
            // An unrecognised key gives -1, and skipping both its name and value keeps the reader
            // on the next key. A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "action",
                    "action",
                    reader
                )
                1 -> item = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "item",
                    "item",
                    reader
                )
                // Unlike the required strings, a null or absent description is allowed and passed
                // on as null.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                4 -> partsCostLow = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "partsCostLow",
                    "parts_cost_low",
                    reader
                )
                5 -> laborCostLow = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "laborCostLow",
                    "labor_cost_low",
                    reader
                )
                6 -> partsCostHigh = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "partsCostHigh",
                    "parts_cost_high",
                    reader
                )
                7 -> laborCostHigh = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "laborCostHigh",
                    "labor_cost_high",
                    reader
                )
                // Both unit counts accept null, so {"labor_units":null} leaves laborUnits null
                // with no error.
                8 -> laborUnits = nullableDoubleAdapter.fromJson(reader)
                9 -> partUnits = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The required checks run in argument order, so an object lacking both "item" and
        // "labor_cost_high" reports "item" first. A missing key fails only here, after the whole
        // object has been consumed.
        return TimelineItem.BasicTask(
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
            description = description,
            laborUnits = laborUnits,
            partUnits = partUnits
        )
    }

    /**
     * A null task is refused before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineItem.BasicTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The names written here must match those in options so that output read back by fromJson
        // lands in the same properties.
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("item")
        stringAdapter.toJson(writer, value_.item)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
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
        writer.name("labor_units")
        nullableDoubleAdapter.toJson(writer, value_.laborUnits)
        writer.name("part_units")
        nullableDoubleAdapter.toJson(writer, value_.partUnits)
        writer.endObject()
    }
}
