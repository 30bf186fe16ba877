/*
 * Converts between JSON objects and Vehicle.AAIAVehicle, reading snake_case keys into the model's
 * properties and writing them back under the same keys. fromJson walks the object once, maps each
 * key to an index through the options table, hands the value to one of the delegate adapters built
 * from the Moshi instance in the constructor, and builds the vehicle once the object is closed.
 * toJson writes every property in a fixed order through the same delegates. Only id, vin and
 * recommended_oil_change_miles are required; every other key may be absent or null.
 */
package com.jalrirel.android.vehicleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress("DEPRECATION")
class Vehicle_AAIAVehicleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Vehicle.AAIAVehicle>() {
    /**
     * The position in this list is the index that selectName returns, so each entry must stay in
     * step with its branch in fromJson. For example, "make_id" sits at index 3 and is read into
     * makeId. A new key needs a branch with the next index.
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
            "aaia_sub_model_name",
            "aaia_sub_model_id",
        )

    /**
     * Shared by both required integers, id and recommended_oil_change_miles. The trailing name
     * only labels the lookup and does not limit which fields use the adapter.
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
     * This one nullable string adapter serves make_name, model_name, name and aaia_sub_model_name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "makeName",
        )

    /**
     * Int::class.javaObjectType is the boxed Integer type rather than the primitive, matching the
     * Int? declared for every optional integer key.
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

    private val nullableClearCodesPermissionAdapter:
        JsonAdapter<Vehicle.ClearCodesPermission?> =
        moshi.adapter(
            Vehicle.ClearCodesPermission::class.java,
            emptySet(),
            "clearCodesPermission",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Vehicle.AAIAVehicle)"

    /**
     * Each slot starts as null so that a missing key can be detected after the loop. A duplicate
     * key overwrites the earlier value.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Vehicle.AAIAVehicle {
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
        var submodelName: String? = null
        var submodelId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null id fails at once through unexpectedNull, while an absent id
                // is caught only after the loop by missingProperty. Both errors name the Kotlin
                // property and the JSON key.
                0 ->
                    vehicleId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vehicleId", "id", reader)
                1 ->
                    vin =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vin", "vin", reader)
                // Optional keys accept JSON null, which leaves the property null, just as when the
                // key is missing.
                2 -> makeName = nullableStringAdapter.fromJson(reader)
                3 -> makeId = nullableIntAdapter.fromJson(reader)
                4 -> modelName = nullableStringAdapter.fromJson(reader)
                5 -> modelId = nullableIntAdapter.fromJson(reader)
                6 -> year = nullableIntAdapter.fromJson(reader)
                7 -> name = nullableStringAdapter.fromJson(reader)
                8 -> predictedCurrentMileage = nullableIntAdapter.fromJson(reader)
                9 -> bodyType = nullableBodyTypeAdapter.fromJson(reader)
                10 -> wiperSize = nullableWiperSizeAdapter.fromJson(reader)
                // This key is required like id and vin, so it uses the non-null adapter and the
                // same null check.
                11 ->
                    recommendedOilChangeMiles =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "recommendedOilChangeMiles",
                                "recommended_oil_change_miles",
                                reader,
                            )
                12 -> clearCodesPermission = nullableClearCodesPermissionAdapter.fromJson(reader)
                13 -> submodelName = nullableStringAdapter.fromJson(reader)
                14 -> submodelId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so skipName must run
                    // first. skipValue then discards the whole value, nested content included, so
                    // extra keys are ignored rather than rejected.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Required fields are checked here, after the whole object is read. An input such as
        // {"id":1,"vin":"X"} fails on recommendedOilChangeMiles through missingProperty.
        return Vehicle.AAIAVehicle(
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
            submodelName = submodelName,
            submodelId = submodelId,
        )
    }

    /**
     * Keys are written in the same order as the options table. Null properties go to the
     * delegates, and whether a null pair appears in the output depends on the writer's
     * serializeNulls setting.
     */
    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        vehicle: Vehicle.AAIAVehicle?,
    ) {
        // A null vehicle is rejected rather than written as JSON null; callers that need that wrap
        // this adapter with nullSafe().
        if (vehicle == null) {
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
        writer.name("aaia_sub_model_name")
        nullableStringAdapter.toJson(writer, vehicle.submodelName)
        writer.name("aaia_sub_model_id")
        nullableIntAdapter.toJson(writer, vehicle.submodelId)
        writer.endObject()
    }
}
