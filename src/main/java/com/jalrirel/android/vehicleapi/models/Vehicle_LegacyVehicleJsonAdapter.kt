/*
 * Converts between JSON objects and Vehicle.LegacyVehicle, mapping snake_case keys to the model's
 * properties in both directions. fromJson reads one object, routes each key by its index in the
 * options table to a delegate adapter that Moshi resolves in the constructor, and builds the
 * vehicle after the object closes. toJson emits every property in the options order through the
 * same delegates. id, vin and recommended_oil_change_miles must be present and non-null; the rest,
 * including legacy_style_id, are optional.
 */
package com.jalrirel.android.vehicleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress("DEPRECATION")
class Vehicle_LegacyVehicleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Vehicle.LegacyVehicle>() {
    /**
     * selectName returns positions in this list, and the when branches in fromJson depend on them.
     * "legacy_style_id" at index 13 becomes styleId, so a reorder here silently swaps fields
     * unless the branches move too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "vin",
            "make_name",
            "make_id",
            "model_name",
            "model_id",
            "year",
            "name",
            "predicted_current_mileage",
            "body_type",
            "wiper_size",
            "recommended_oil_change_miles",
            "clear_permission",
            "legacy_style_id",
        )

    /**
     * One non-null Int adapter serves both required integer keys. The label argument affects only
     * lookup diagnostics.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "vehicleId",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "vin",
        )

    /**
     * This adapter is reused for make_name, model_name and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "makeName",
        )

    /**
     * This boxed type backs the optional integers make_id, model_id, year,
     * predicted_current_mileage and legacy_style_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "makeId",
        )

    private val nullableBodyTypeAdapter: JsonAdapter<Vehicle.BodyType?> =
        moshi.adapter(
            Vehicle.BodyType::class.java,
            emptySet(),
            "bodyType",
        )

    private val nullableWiperSizeAdapter: JsonAdapter<Vehicle.WiperSize?> =
        moshi.adapter(
            Vehicle.WiperSize::class.java,
            emptySet(),
            "wiperSize",
        )

    /**
     * Nested clear_permission objects are read and written by the adapter Moshi resolves for
     * Vehicle.ClearCodesPermission, so its required-key rules apply inside this object.
     */
    private val nullableClearCodesPermissionAdapter:
        JsonAdapter<Vehicle.ClearCodesPermission?> =
        moshi.adapter(
            Vehicle.ClearCodesPermission::class.java,
            emptySet(),
            "clearCodesPermission",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Vehicle.LegacyVehicle)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Vehicle.LegacyVehicle {
        // Slots stay null until their key arrives, and a repeated key keeps its last value.
        reader.beginObject()
        var vehicleId: Int? = null
        var vin: String? = null
        var makeName: String? = null
        var makeId: Int? = null
        var modelName: String? = null
        var modelId: Int? = null
        var year: Int? = null
        var name: String? = null
        var predictedCurrentMileage: Int? = null
        var bodyType: Vehicle.BodyType? = null
        var wiperSize: Vehicle.WiperSize? = null
        var recommendedOilChangeMiles: Int? = null
        var clearCodesPermission: Vehicle.ClearCodesPermission? = null
        var styleId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once through unexpectedNull. An absent id fails later,
                // through missingProperty, when the vehicle is built.
                0 ->
                    vehicleId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vehicleId", "id", reader)
                1 ->
                    vin =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vin", "vin", reader)
                2 -> makeName = nullableStringAdapter.fromJson(reader)
                3 -> makeId = nullableIntAdapter.fromJson(reader)
                4 -> modelName = nullableStringAdapter.fromJson(reader)
                5 -> modelId = nullableIntAdapter.fromJson(reader)
                6 -> year = nullableIntAdapter.fromJson(reader)
                7 -> name = nullableStringAdapter.fromJson(reader)
                8 -> predictedCurrentMileage = nullableIntAdapter.fromJson(reader)
                9 -> bodyType = nullableBodyTypeAdapter.fromJson(reader)
                10 -> wiperSize = nullableWiperSizeAdapter.fromJson(reader)
                // Unlike the other numeric keys, this one is required, so null is rejected in the
                // same way as for id.
                11 ->
                    recommendedOilChangeMiles =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "recommendedOilChangeMiles",
                                "recommended_oil_change_miles",
                                reader,
                            )
                12 -> clearCodesPermission = nullableClearCodesPermissionAdapter.fromJson(reader)
                // A missing or null legacy_style_id both leave styleId null.
                13 -> styleId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After a -1 result the name is still unread, so skipName and then skipValue
                    // drop the whole entry, which lets unknown keys through without error.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Required values are checked only now. For example, an object with id and vin but no
        // recommended_oil_change_miles throws missingProperty naming that key.
        return Vehicle.LegacyVehicle(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "id", reader),
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
            makeName = makeName,
            makeId = makeId,
            modelName = modelName,
            modelId = modelId,
            year = year,
            name = name,
            predictedCurrentMileage = predictedCurrentMileage,
            bodyType = bodyType,
            wiperSize = wiperSize,
            recommendedOilChangeMiles =
                recommendedOilChangeMiles
                    ?: throw Util.missingProperty(
                        "recommendedOilChangeMiles",
                        "recommended_oil_change_miles",
                        reader,
                    ),
            clearCodesPermission = clearCodesPermission,
            styleId = styleId,
        )
    }

    /**
     * Writes all fourteen keys in the options order. Whether null optional values appear as JSON
     * null depends on the writer's serializeNulls setting.
     */
    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        vehicle: Vehicle.LegacyVehicle?,
    ) {
        if (vehicle == null) {
            // A null vehicle throws instead of producing JSON null; callers wrap this adapter with
            // nullSafe() for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, vehicle.vehicleId)
        writer.name("vin")
        stringAdapter.toJson(writer, vehicle.vin)
        writer.name("make_name")
        nullableStringAdapter.toJson(writer, vehicle.makeName)
        writer.name("make_id")
        nullableIntAdapter.toJson(writer, vehicle.makeId)
        writer.name("model_name")
        nullableStringAdapter.toJson(writer, vehicle.modelName)
        writer.name("model_id")
        nullableIntAdapter.toJson(writer, vehicle.modelId)
        writer.name("year")
        nullableIntAdapter.toJson(writer, vehicle.year)
        writer.name("name")
        nullableStringAdapter.toJson(writer, vehicle.name)
        writer.name("predicted_current_mileage")
        nullableIntAdapter.toJson(writer, vehicle.predictedCurrentMileage)
        writer.name("body_type")
        nullableBodyTypeAdapter.toJson(writer, vehicle.bodyType)
        writer.name("wiper_size")
        nullableWiperSizeAdapter.toJson(writer, vehicle.wiperSize)
        writer.name("recommended_oil_change_miles")
        intAdapter.toJson(writer, vehicle.recommendedOilChangeMiles)
        writer.name("clear_permission")
        nullableClearCodesPermissionAdapter.toJson(writer, vehicle.clearCodesPermission)
        writer.name("legacy_style_id")
        nullableIntAdapter.toJson(writer, vehicle.styleId)
        writer.endObject()
    }
}
