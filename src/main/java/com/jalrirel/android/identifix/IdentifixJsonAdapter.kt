/*
 * Converts Identifix to and from a JSON object with the keys rank, name, cost, vin and code.
 * fromJson gathers each known key into a local variable and skips unknown keys. It then builds the
 * object, throwing if any required key never appeared; only cost may be absent or null. toJson
 * writes all five keys in a fixed order, handing each value to the adapter for its type.
 */
package com.jalrirel.android.identifix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused")
class IdentifixJsonAdapter(moshi: Moshi) : JsonAdapter<Identifix>() {

    /**
     * The position of each name here is the number matched in fromJson's branches, so reordering
     * these names changes which field each key fills.
     */
    private val options = JsonReader.Options.of("rank", "name", "cost", "vin", "code")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "rank")

    /**
     * This one String adapter serves name, vin and code.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableCostAdapter = moshi.adapter<Identifix.Cost?>(Identifix.Cost::class.java, emptySet(), "cost")

    override fun fromJson(reader: JsonReader): Identifix {
        // Each variable stays null until its key is read; a repeated key overwrites the earlier
        // value.
        var rank: Int? = null
        var name: String? = null
        var cost: Identifix.Cost? = null
        var vin: String? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for rank, name, vin or code throws at once, while a
                // missing key fails only after the object ends.
                0 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> cost = nullableCostAdapter.fromJson(reader)
                3 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
                4 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown key: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Identifix(
            rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            cost = cost,
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Identifix?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("rank")
        intAdapter.toJson(writer, value.rank)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("cost")
        nullableCostAdapter.toJson(writer, value.cost)

        writer.name("vin")
        stringAdapter.toJson(writer, value.vin)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Identifix)"
}
