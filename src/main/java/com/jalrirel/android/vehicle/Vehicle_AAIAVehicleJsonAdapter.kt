/*
 * Converts between a JSON object with snake_case keys and Vehicle.AAIAVehicle in both directions
 * using Moshi. fromJson walks the object's keys once and matches each one against options by
 * index. It hands each value to one of the per-type adapters built in the constructor, and it
 * builds the vehicle only after the object is closed. toJson writes the same sixteen keys in the
 * same order, so its output reads back through fromJson. The adapters are fields created once per
 * instance and shared by every call.
 */
package com.jalrirel.android.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Vehicle_AAIAVehicleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Vehicle.AAIAVehicle>() {

    /**
     * Each key's position in this list is the index selectName returns, so the list must stay
     * aligned with the when branches in fromJson; inserting a key in the middle shifts every later
     * branch. The aaia_ prefixed keys feed the submodelName, submodelId and engineId properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "vin",
        "make_name",
        "make_id",
        "model_name",
        "model_id",
        "year",
        "custom_name",
        "predicted_current_mileage",
        "body_type",
        "wiper_size",
        "recommended_oil_change_miles",
        "instruction_kit",
        "aaia_sub_model_name",
        "aaia_sub_model_id",
        "aaia_engine_id",
    )
    /**
     * Primitive int adapter shared by the two required integers, id and
     * recommended_oil_change_miles; the name argument only labels it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "vehicleId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")
    /**
     * One nullable string adapter is reused for the make, model, custom and sub-model names
     * despite its makeName label; likewise nullableIntAdapter below serves every optional integer.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "makeName")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "makeId")
    private val nullableBodyTypeAdapter: JsonAdapter<Vehicle.BodyType?> = moshi.adapter(Vehicle.BodyType::class.java, emptySet(), "bodyType")
    private val nullableWiperSizeAdapter: JsonAdapter<Vehicle.WiperSize?> = moshi.adapter(Vehicle.WiperSize::class.java, emptySet(), "wiperSize")
    private val instructionKitAdapter: JsonAdapter<InstructionKit> = moshi.adapter(InstructionKit::class.java, emptySet(), "instructionKit")

    override fun fromJson(reader: JsonReader): Vehicle.AAIAVehicle {
        reader.beginObject()
        // Every slot starts null, so after the loop null means the key never appeared; a key
        // repeated in the JSON overwrites its slot, so the last occurrence wins.
        var vehicleId: Int? = null
        var vin: String? = null
        var makeName: String? = null
        var makeId: Int? = null
        var modelName: String? = null
        var modelId: Int? = null
        var year: Int? = null
        var customName: String? = null
        var predictedCurrentMileage: Int? = null
        var bodyType: Vehicle.BodyType? = null
        var wiperSize: Vehicle.WiperSize? = null
        var recommendedOilChangeMiles: Int? = null
        var instructionKit: InstructionKit? = null
        var submodelName: String? = null
        var submodelId: Int? = null
        var engineId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields reject an explicit JSON null here with unexpectedNull, while
                // absence is caught after the loop with missingProperty, so the two errors tell a
                // present-but-null id from a missing one.
                0 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "id", reader)
                1 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
                // Optional fields accept null, and an absent key also leaves null, so "make_name":
                // null and no make_name give the same result.
                2 -> makeName = nullableStringAdapter.fromJson(reader)
                3 -> makeId = nullableIntAdapter.fromJson(reader)
                4 -> modelName = nullableStringAdapter.fromJson(reader)
                5 -> modelId = nullableIntAdapter.fromJson(reader)
                6 -> year = nullableIntAdapter.fromJson(reader)
                7 -> customName = nullableStringAdapter.fromJson(reader)
                8 -> predictedCurrentMileage = nullableIntAdapter.fromJson(reader)
                9 -> bodyType = nullableBodyTypeAdapter.fromJson(reader)
                10 -> wiperSize = nullableWiperSizeAdapter.fromJson(reader)
                11 -> recommendedOilChangeMiles = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommendedOilChangeMiles", "recommended_oil_change_miles", reader)
                12 -> instructionKit = instructionKitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructionKit", "instruction_kit", reader)
                13 -> submodelName = nullableStringAdapter.fromJson(reader)
                14 -> submodelId = nullableIntAdapter.fromJson(reader)
                15 -> engineId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":7,"vin":"V","recommended_oil_change_miles":5000,"instruction_kit":{…}}
        // yields a vehicle with those four set and the twelve others null; dropping
        // instruction_kit makes this call throw missingProperty naming instructionKit and
        // instruction_kit.
        return Vehicle.AAIAVehicle(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "id", reader),
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
            makeName = makeName,
            makeId = makeId,
            modelName = modelName,
            modelId = modelId,
            year = year,
            customName = customName,
            predictedCurrentMileage = predictedCurrentMileage,
            bodyType = bodyType,
            wiperSize = wiperSize,
            recommendedOilChangeMiles = recommendedOilChangeMiles ?: throw Util.missingProperty("recommendedOilChangeMiles", "recommended_oil_change_miles", reader),
            instructionKit = instructionKit ?: throw Util.missingProperty("instructionKit", "instruction_kit", reader),
            submodelName = submodelName,
            submodelId = submodelId,
            engineId = engineId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Vehicle.AAIAVehicle?) {
        // A null vehicle is rejected rather than written as JSON null; callers that need null
        // output wrap this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each name call is paired with exactly one value write. Nullable properties go through
        // the nullable adapters, so a null value is handed to the writer's own null handling.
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
        writer.name("custom_name")
        nullableStringAdapter.toJson(writer, value_.customName)
        writer.name("predicted_current_mileage")
        nullableIntAdapter.toJson(writer, value_.predictedCurrentMileage)
        writer.name("body_type")
        nullableBodyTypeAdapter.toJson(writer, value_.bodyType)
        writer.name("wiper_size")
        nullableWiperSizeAdapter.toJson(writer, value_.wiperSize)
        writer.name("recommended_oil_change_miles")
        // recommendedOilChangeMiles and vehicleId use the primitive adapter because the vehicle
        // holds them as required values.
        intAdapter.toJson(writer, value_.recommendedOilChangeMiles)
        writer.name("instruction_kit")
        instructionKitAdapter.toJson(writer, value_.instructionKit)
        writer.name("aaia_sub_model_name")
        nullableStringAdapter.toJson(writer, value_.submodelName)
        writer.name("aaia_sub_model_id")
        nullableIntAdapter.toJson(writer, value_.submodelId)
        writer.name("aaia_engine_id")
        nullableIntAdapter.toJson(writer, value_.engineId)
        writer.endObject()
    }

    /**
     * Names the target type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Vehicle.AAIAVehicle)"
}
