/*
 * Reads and writes ApiPredictedMileage as a JSON object with one field, in the shape of a Moshi
 * generated adapter. fromJson walks the object's names and matches each against the options table.
 * It hands the matched value to a nullable Int adapter, which is taken from the Moshi instance at
 * construction. toJson writes the same field name back through that adapter.
 */
package com.jalrirel.android.mileage.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiPredictedMileageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPredictedMileage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("predicted_current_mileage")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "predictedCurrentMileage")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ApiPredictedMileage").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPredictedMileage {
        var predictedCurrentMileage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns an index into options, so 0 means predicted_current_mileage and
            // -1 means any other name. A missing field or a JSON null leaves the property null.
            when (reader.selectName(options)) {
                0 -> predictedCurrentMileage = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPredictedMileage(
            predictedCurrentMileage = predictedCurrentMileage
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiPredictedMileage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("predicted_current_mileage")
        nullableIntAdapter.toJson(writer, value.predictedCurrentMileage)
        writer.endObject()
    }
}
