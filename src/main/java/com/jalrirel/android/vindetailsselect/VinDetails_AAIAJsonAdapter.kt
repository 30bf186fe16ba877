/*
 * Reads and writes the AAIA details as a JSON object with Moshi. Field names are matched through a
 * precomputed options table whose index order sets the cases in fromJson, and unknown names are
 * skipped. The vin must be present and non-null, while the five ID fields may be absent or null.
 * toJson writes every field, including null IDs.
 */
package com.jalrirel.android.vindetailsselect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


class VinDetails_AAIAJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VinDetails.AAIA>() {

    /**
     * The order here must match indices 0 to 5 in fromJson's when; reordering one without the
     * other puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vin", "year", "make_id",
            "model_id", "aaia_sub_model_id", "aaia_engine_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "vin")

    /**
     * One adapter serves all five ID fields; the "year" name only labels its error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "year")

    override fun toString(): String = "GeneratedJsonAdapter(VinDetails.AAIA)"

    override fun fromJson(reader: JsonReader): VinDetails.AAIA {
        var vin: String? = null
        var year: Int? = null
        var makeId: Int? = null
        var modelId: Int? = null
        var submodelId: Int? = null
        var engineId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for vin throws here, while an absent vin throws later at
                // construction.
                0 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin",
                        "vin", reader)
                // An absent or null value gives null, and a repeated key overwrites the earlier
                // value.
                1 -> year = nullableIntAdapter.fromJson(reader)
                2 -> makeId = nullableIntAdapter.fromJson(reader)
                3 -> modelId = nullableIntAdapter.fromJson(reader)
                4 -> submodelId = nullableIntAdapter.fromJson(reader)
                5 -> engineId = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VinDetails.AAIA(
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
            year = year,
            makeId = makeId,
            modelId = modelId,
            submodelId = submodelId,
            engineId = engineId
        )
    }

    override fun toJson(writer: JsonWriter, value_: VinDetails.AAIA?) {
        // A null input throws instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vin")
        stringAdapter.toJson(writer, value_.vin)
        writer.name("year")
        nullableIntAdapter.toJson(writer, value_.year)
        writer.name("make_id")
        nullableIntAdapter.toJson(writer, value_.makeId)
        writer.name("model_id")
        nullableIntAdapter.toJson(writer, value_.modelId)
        writer.name("aaia_sub_model_id")
        nullableIntAdapter.toJson(writer, value_.submodelId)
        writer.name("aaia_engine_id")
        nullableIntAdapter.toJson(writer, value_.engineId)
        writer.endObject()
    }
}
