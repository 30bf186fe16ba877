/*
 * Reads and writes Vehicle.LegacyVehicle as a JSON object with snake_case keys through Moshi.
 * fromJson consumes the object key by key and routes each recognized key, by its index in options,
 * to a type-specific adapter held in a field. It constructs the vehicle once the object is closed,
 * checking that id, vin, recommended_oil_change_miles and instruction_kit were present. toJson
 * emits the same fourteen keys in options order, so its output parses back with fromJson. Unlike
 * the AAIA adapter, it adds legacy_style_id and has no aaia_ sub-model or engine keys.
 */
package com.jalrirel.android.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Vehicle_LegacyVehicleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Vehicle.LegacyVehicle>() {

    /**
     * Index order here drives the when in fromJson: legacy_style_id is 11, custom_name 12 and
     * instruction_kit 13, unlike the AAIA adapter where custom_name comes earlier, so branches
     * cannot be copied between the two adapters unchanged. An aaia_sub_model_id key in the input
     * is not listed and falls into the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "vin",
        "make_name",
        "make_id",
        "model_name",
        "model_id",
        "year",
        "predicted_current_mileage",
        "body_type",
        "wiper_size",
        "recommended_oil_change_miles",
        "legacy_style_id",
        "custom_name",
        "instruction_kit",
    )
    /**
     * Shared by the two required integers, id and recommended_oil_change_miles; the label argument
     * names only the first.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "vehicleId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "makeName")
    /**
     * Serves make_id, model_id, year, predicted_current_mileage and legacy_style_id alike.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "makeId")
    private val nullableBodyTypeAdapter: JsonAdapter<Vehicle.BodyType?> = moshi.adapter(Vehicle.BodyType::class.java, emptySet(), "bodyType")
    private val nullableWiperSizeAdapter: JsonAdapter<Vehicle.WiperSize?> = moshi.adapter(Vehicle.WiperSize::class.java, emptySet(), "wiperSize")
    private val instructionKitAdapter: JsonAdapter<InstructionKit> = moshi.adapter(InstructionKit::class.java, emptySet(), "instructionKit")

    override fun fromJson(reader: JsonReader): Vehicle.LegacyVehicle {
        reader.beginObject()
        // Null in each slot marks a key as not seen; the four required slots are checked against
        // that after the loop, and a repeated key simply replaces the earlier value.
        var vehicleId: Int? = null
        var vin: String? = null
        var makeName: String? = null
        var makeId: Int? = null
        var modelName: String? = null
        var modelId: Int? = null
        var year: Int? = null
        var predictedCurrentMileage: Int? = null
        var bodyType: Vehicle.BodyType? = null
        var wiperSize: Vehicle.WiperSize? = null
        var recommendedOilChangeMiles: Int? = null
        var styleId: Int? = null
        var customName: String? = null
        var instructionKit: InstructionKit? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for a required key fails at once, naming both the Kotlin property and
                // the JSON key.
                0 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "id", reader)
                1 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
                2 -> makeName = nullableStringAdapter.fromJson(reader)
                3 -> makeId = nullableIntAdapter.fromJson(reader)
                4 -> modelName = nullableStringAdapter.fromJson(reader)
                5 -> modelId = nullableIntAdapter.fromJson(reader)
                6 -> year = nullableIntAdapter.fromJson(reader)
                7 -> predictedCurrentMileage = nullableIntAdapter.fromJson(reader)
                8 -> bodyType = nullableBodyTypeAdapter.fromJson(reader)
                9 -> wiperSize = nullableWiperSizeAdapter.fromJson(reader)
                10 -> recommendedOilChangeMiles = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommendedOilChangeMiles", "recommended_oil_change_miles", reader)
                // legacy_style_id is optional: a missing key and a null value both leave styleId
                // null.
                11 -> styleId = nullableIntAdapter.fromJson(reader)
                12 -> customName = nullableStringAdapter.fromJson(reader)
                13 -> instructionKit = instructionKitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructionKit", "instruction_kit", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits until endObject, so every key has been seen before the
        // missing-property checks run. Example: an object holding only id and vin fails here with
        // missingProperty for recommendedOilChangeMiles, the first required argument after vin
        // that finds null.
        return Vehicle.LegacyVehicle(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "id", reader),
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
            makeName = makeName,
            makeId = makeId,
            modelName = modelName,
            modelId = modelId,
            year = year,
            predictedCurrentMileage = predictedCurrentMileage,
            bodyType = bodyType,
            wiperSize = wiperSize,
            recommendedOilChangeMiles = recommendedOilChangeMiles ?: throw Util.missingProperty("recommendedOilChangeMiles", "recommended_oil_change_miles", reader),
            styleId = styleId,
            customName = customName,
            instructionKit = instructionKit ?: throw Util.missingProperty("instructionKit", "instruction_kit", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Vehicle.LegacyVehicle?) {
        // Null input is an error here; use nullSafe() on the adapter to write JSON null for an
        // absent vehicle.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.vehicleId)
        writer.name("vin")
        stringAdapter.toJson(writer, value_.vin)
        writer.name("make_name")
        nullableStringAdapter.toJson(writer, value_.makeName)
        writer.name("make_id")
        nullableIntAdapter.toJson(writer, value_.makeId)
        writer.name("model_name")
        nullableStringAdapter.toJson(writer, value_.modelName)
        writer.name("model_id")
        nullableIntAdapter.toJson(writer, value_.modelId)
        writer.name("year")
        nullableIntAdapter.toJson(writer, value_.year)
        writer.name("predicted_current_mileage")
        nullableIntAdapter.toJson(writer, value_.predictedCurrentMileage)
        writer.name("body_type")
        nullableBodyTypeAdapter.toJson(writer, value_.bodyType)
        writer.name("wiper_size")
        nullableWiperSizeAdapter.toJson(writer, value_.wiperSize)
        writer.name("recommended_oil_change_miles")
        intAdapter.toJson(writer, value_.recommendedOilChangeMiles)
        // styleId is written under legacy_style_id, the same key fromJson reads, which keeps the
        // round trip symmetric.
        writer.name("legacy_style_id")
        nullableIntAdapter.toJson(writer, value_.styleId)
        writer.name("custom_name")
        nullableStringAdapter.toJson(writer, value_.customName)
        writer.name("instruction_kit")
        instructionKitAdapter.toJson(writer, value_.instructionKit)
        writer.endObject()
    }

    /**
     * Names the target type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Vehicle.LegacyVehicle)"
}
