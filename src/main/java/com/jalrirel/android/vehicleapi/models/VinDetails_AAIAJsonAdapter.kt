/*
 * Converts VinDetails.AAIA to and from a JSON object with snake_case keys. fromJson reads keys in
 * any order into local variables and builds the object only after endObject; vin is the only
 * property it requires. toJson writes all six keys in a fixed order and passes the int fields,
 * null or not, to one shared int adapter.
 */
package com.jalrirel.android.vehicleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VinDetails_AAIAJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VinDetails.AAIA>() {

    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; reordering the keys sends values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "vin",
        "make_id",
        "model_id",
        "year",
        "aaia_sub_model_id",
        "aaia_engine_id",
    )

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "vin")
    /**
     * One boxed-Int adapter serves all five int fields, and its "makeId" label is the one passed
     * for all of them.
     */
    private val nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "makeId")

    override fun fromJson(reader: JsonReader): VinDetails.AAIA {
        var vin: String? = null
        var makeId: Int? = null
        var modelId: Int? = null
        var year: Int? = null
        var submodelId: Int? = null
        var engineId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and whole value are skipped, so extra server
            // fields are ignored.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null for vin fails at once, while a null int value is simply
                // kept as null.
                0 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
                // An absent key and a JSON null both leave the field null. If a key appears twice,
                // the later value overwrites the earlier one.
                1 -> makeId = nullableIntAdapter.fromJson(reader)
                2 -> modelId = nullableIntAdapter.fromJson(reader)
                3 -> year = nullableIntAdapter.fromJson(reader)
                4 -> submodelId = nullableIntAdapter.fromJson(reader)
                5 -> engineId = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A vin key that never appeared is reported only here, after the whole object has been
        // consumed.
        return VinDetails.AAIA(
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
            makeId = makeId,
            modelId = modelId,
            year = year,
            submodelId = submodelId,
            engineId = engineId,
        )
    }

    override fun toJson(writer: JsonWriter, value: VinDetails.AAIA?) {
        // Null is rejected because this adapter only writes objects; callers that need null must
        // use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vin"); stringAdapter.toJson(writer, value.vin)
        writer.name("make_id"); nullableIntAdapter.toJson(writer, value.makeId)
        writer.name("model_id"); nullableIntAdapter.toJson(writer, value.modelId)
        writer.name("year"); nullableIntAdapter.toJson(writer, value.year)
        writer.name("aaia_sub_model_id"); nullableIntAdapter.toJson(writer, value.submodelId)
        writer.name("aaia_engine_id"); nullableIntAdapter.toJson(writer, value.engineId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VinDetails.AAIA)"
}
