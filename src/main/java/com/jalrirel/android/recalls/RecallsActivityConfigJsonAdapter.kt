/*
 * Converts RecallsActivityConfig to and from a JSON object with the keys vehicleId, vin, makeName,
 * modelName and year. fromJson fills local variables as names are matched, then builds the config;
 * toJson writes every field in that fixed order.
 */
package com.jalrirel.android.recalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class RecallsActivityConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecallsActivityConfig>() {
    /**
     * selectName returns the index of a matched name in this list, so this order must match the 0
     * to 4 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicleId", "vin",
        "makeName", "modelName", "year")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "vehicleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")

    /**
     * makeName, modelName and year share this adapter, and its result may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "makeName")

    override fun toString(): String = "GeneratedJsonAdapter(RecallsActivityConfig)"

    override fun fromJson(reader: JsonReader): RecallsActivityConfig {
        var vehicleId: Int? = null
        var vin: String? = null
        var makeName: String? = null
        var modelName: String? = null
        var year: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // An explicit null for vehicleId or vin fails here with unexpectedNull, while an
                // absent key is caught only after endObject.
                0 -> vehicleId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
                1 -> vin = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vin", "vin", reader)
                2 -> makeName = nullableStringAdapter.fromJson(reader)
                3 -> modelName = nullableStringAdapter.fromJson(reader)
                4 -> year = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names give -1 and are skipped with their value, e.g.
                    // {"vehicleId":7,"vin":"V","color":"red"} reads as id 7, vin "V" and three
                    // null optional fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing vehicleId or vin throws missingProperty; absent optional fields stay null.
        return RecallsActivityConfig(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId",
                    reader),
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
            makeName = makeName,
            modelName = modelName,
            year = year
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecallsActivityConfig?) {
        // A null config is refused rather than written; callers wanting null output must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("vehicleId")
        intAdapter.toJson(writer, value_.vehicleId)
        writer.name("vin")
        stringAdapter.toJson(writer, value_.vin)
        writer.name("makeName")
        nullableStringAdapter.toJson(writer, value_.makeName)
        writer.name("modelName")
        nullableStringAdapter.toJson(writer, value_.modelName)
        writer.name("year")
        nullableStringAdapter.toJson(writer, value_.year)
        writer.endObject()
    }
}
