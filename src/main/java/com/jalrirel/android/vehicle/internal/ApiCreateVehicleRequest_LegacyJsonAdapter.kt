/*
 * Converts ApiCreateVehicleRequest.Legacy to and from a JSON object with snake_case keys using
 * Moshi. Both directions pass each field to a per-type adapter obtained once from the Moshi
 * instance at construction. Reading collects fields into local nullables in any key order and
 * skips unknown keys. It then builds the object, so every field except styleId must be present and
 * non-null. Writing emits all seven keys in a fixed order.
 */
package com.jalrirel.android.vehicle.internal

import com.jalrirel.android.vehicleapi.request.ApiCreateVehicleRequest
import com.jalrirel.android.vindetails.models.Standard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiCreateVehicleRequest_LegacyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiCreateVehicleRequest.Legacy>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must stay in the same order as this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vin", "system",
            "make_id", "model_id", "year", "legacy_style_id", "is_user_supplied_vin")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "vin")

    private val standardAdapter: JsonAdapter<Standard?> =
            moshi.adapter<Standard?>(Standard::class.java, emptySet(), "system")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.java, emptySet(),
            "makeId")

    /**
     * Built from the boxed Integer type rather than the primitive. It is the one field read
     * without a null check, so legacy_style_id may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "styleId")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.java,
            emptySet(), "isUserSuppliedVin")

    override fun fromJson(reader: JsonReader): ApiCreateVehicleRequest.Legacy {
        var vin: String? = null
        var system: Standard? = null
        var makeId: Int? = null
        var modelId: Int? = null
        var year: Int? = null
        var styleId: Int? = null
        var isUserSuppliedVin: Boolean? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null here fails at once, naming both the Kotlin property and
                // the JSON key; an absent key is reported later by missingProperty.
                0 -> vin = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin",
                        "vin", reader)
                1 -> system = this.standardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("system",
                        "system", reader)
                2 -> makeId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("makeId",
                        "make_id", reader)
                3 -> modelId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId",
                        "model_id", reader)
                4 -> year = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year",
                        "year", reader)
                // There is no null check here, so both a JSON null and an absent key leave styleId
                // null.
                5 -> styleId = this.nullableIntAdapter.fromJson(reader)
                6 -> isUserSuppliedVin = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isUserSuppliedVin", "is_user_supplied_vin", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are only detected here, after endObject, so the error names the
        // first missing property in constructor order; for example, a body without vin and year
        // reports vin.
        return ApiCreateVehicleRequest.Legacy(
                vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
                system = system ?: throw Util.missingProperty("system", "system", reader),
                makeId = makeId ?: throw Util.missingProperty("makeId", "make_id", reader),
                modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
                year = year ?: throw Util.missingProperty("year", "year", reader),
                styleId = styleId,
                isUserSuppliedVin = isUserSuppliedVin ?: throw
                Util.missingProperty("isUserSuppliedVin", "is_user_supplied_vin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiCreateVehicleRequest.Legacy?) {
        // Nullable values must go through nullSafe(), which handles null before this adapter is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vin")
        this.stringAdapter.toJson(writer, value_.vin)
        writer.name("system")
        this.standardAdapter.toJson(writer, value_.system)
        writer.name("make_id")
        this.intAdapter.toJson(writer, value_.makeId)
        writer.name("model_id")
        this.intAdapter.toJson(writer, value_.modelId)
        writer.name("year")
        this.intAdapter.toJson(writer, value_.year)
        writer.name("legacy_style_id")
        this.nullableIntAdapter.toJson(writer, value_.styleId)
        writer.name("is_user_supplied_vin")
        this.booleanAdapter.toJson(writer, value_.isUserSuppliedVin)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiCreateVehicleRequest.Legacy)"
}
