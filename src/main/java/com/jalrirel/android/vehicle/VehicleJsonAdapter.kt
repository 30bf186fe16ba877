/*
 * Converts between Vehicle objects and JSON objects by hand, using Moshi's streaming reader and
 * writer. fromJson walks the object's keys once and matches each one against a fixed name table.
 * It hands each value to one of several delegate adapters that are obtained from the Moshi
 * instance at construction. It builds the Vehicle only after the whole object is consumed, so
 * missing required keys are detected at the end. toJson writes the same sixteen keys back in table
 * order, so a round trip keeps the field names.
 */
package com.jalrirel.android.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleJsonAdapter(moshi: Moshi): JsonAdapter<Vehicle>() {
    /**
     * A name's position in this list is the index that selectName returns, so the order must match
     * the when branches in fromJson. Inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "vin", "make_name", "make_id",
        "model_name", "model_id", "year", "predicted_current_mileage", "body_type", "wiper_size",
        "recommended_oil_change_miles", "custom_name", "instruction_kit", "aaia_sub_model_name", "aaia_sub_model_id",
        "aaia_engine_id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "makeName")
    /**
     * Uses the boxed Integer type so that a JSON null can be read as Kotlin null; intAdapter below
     * uses the primitive type for the required fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "makeId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vehicleId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")
    private val nullableBodyTypeAdapter: JsonAdapter<Vehicle.BodyType?> = moshi.adapter(Vehicle.BodyType::class.java, emptySet(), "bodyType")
    private val nullableWiperSizeAdapter: JsonAdapter<Vehicle.WiperSize?> = moshi.adapter(Vehicle.WiperSize::class.java, emptySet(), "wiperSize")
    /**
     * The delegates are looked up once here and reused for every read and write, including the
     * nested WiperSize and InstructionKit values.
     */
    private val instructionKitAdapter: JsonAdapter<InstructionKit>  = moshi.adapter(InstructionKit::class.java, emptySet(), "instructionKit")

    override fun fromJson(reader: JsonReader): Vehicle {
        // Every slot starts null, so a null left after the loop means the key never appeared; a
        // repeated key simply overwrites the earlier value.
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
        var customName: String? = null
        var instructionKit: InstructionKit? = null
        var submodelName: String? = null
        var submodelId: Int? = null
        var engineId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field can fail in two ways: an explicit JSON null throws
                // unexpectedNull here, while an absent key throws missingProperty when the Vehicle
                // is built.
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
                11 -> customName = nullableStringAdapter.fromJson(reader)
                12 -> instructionKit = instructionKitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructionKit", "instruction_kit", reader)
                13 -> submodelName = nullableStringAdapter.fromJson(reader)
                14 -> submodelId = nullableIntAdapter.fromJson(reader)
                15 -> engineId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // A key not in the table, such as an extra field, is skipped together with its
                    // value, so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> { }
            }
        }
        // Construction waits until endObject so that every key has been seen. For example, an
        // object with id and vin but no instruction_kit fails only here, and the error names both
        // the property and its JSON key.
        reader.endObject()
        return Vehicle(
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
            customName = customName,
            instructionKit = instructionKit ?: throw Util.missingProperty("instructionKit", "instruction_kit", reader),
            submodelName = submodelName,
            submodelId = submodelId,
            engineId = engineId
        )
    }

    override fun toJson(writer: JsonWriter, value_: Vehicle?) {
        // Unlike fromJson, this rejects null input outright and leaves null handling to a nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Optional fields go through their nullable adapters, so a null makeName is handed to the
        // writer as a JSON null value rather than being left out at this point.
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
        writer.name("custom_name")
        nullableStringAdapter.toJson(writer, value_.customName)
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
     * Returns a fixed label naming the Vehicle type instead of the default object string.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Vehicle)"
    }
}
