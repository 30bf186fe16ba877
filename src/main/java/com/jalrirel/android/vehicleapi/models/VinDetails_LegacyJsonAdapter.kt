/*
 * Converts VinDetails.Legacy to and from a JSON object. fromJson scans the keys in any order into
 * local variables, fails on a missing or null vin, and leaves each of the four absent or null int
 * ids as null. toJson writes the five keys in a fixed order.
 */
package com.jalrirel.android.vehicleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VinDetails_LegacyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VinDetails.Legacy>() {

    /**
     * The index of each key here is the value selectName returns, and the when branches in
     * fromJson are bound to these positions.
     */
    private val options = JsonReader.Options.of(
        "vin",
        "make_id",
        "model_id",
        "year",
        "legacy_style_id",
    )

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "vin")
    /**
     * This single boxed-Int adapter handles make, model, year and style.
     */
    private val nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "makeId")

    override fun fromJson(reader: JsonReader): VinDetails.Legacy {
        var vin: String? = null
        var makeId: Int? = null
        var modelId: Int? = null
        var year: Int? = null
        var styleId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1; skipping both its name and its value keeps the reader
            // aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for vin throws here; a missing vin is caught later, at construction.
                0 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
                1 -> makeId = nullableIntAdapter.fromJson(reader)
                2 -> modelId = nullableIntAdapter.fromJson(reader)
                3 -> year = nullableIntAdapter.fromJson(reader)
                // The JSON key is legacy_style_id, but the value goes into styleId; a repeated key
                // keeps its last value.
                4 -> styleId = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VinDetails.Legacy(
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
            makeId = makeId,
            modelId = modelId,
            year = year,
            styleId = styleId,
        )
    }

    override fun toJson(writer: JsonWriter, value: VinDetails.Legacy?) {
        // Writing null throws; wrap the adapter in nullSafe() when a value may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vin"); stringAdapter.toJson(writer, value.vin)
        writer.name("make_id"); nullableIntAdapter.toJson(writer, value.makeId)
        writer.name("model_id"); nullableIntAdapter.toJson(writer, value.modelId)
        writer.name("year"); nullableIntAdapter.toJson(writer, value.year)
        writer.name("legacy_style_id"); nullableIntAdapter.toJson(writer, value.styleId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VinDetails.Legacy)"
}
