/*
 * Converts the EditingVehicle state to and from a JSON object with two required fields, vehicle
 * and deleteVehicleFailure. Reading walks the names once, matches them against a prebuilt options
 * table, hands each value to a nested adapter and skips unknown names. Writing emits both fields
 * in a fixed order. An absent field and an explicit null both end in a JsonDataException raised
 * through Moshi's Util helpers.
 */
package com.jalrirel.android.vehiclepicker.internal

import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehiclepicker.internal.VehiclePickerViewModel.State.EditingVehicle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VehiclePickerViewModel_State_EditingVehicleJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditingVehicle>() {
    /**
     * The indexes here are what selectName returns below: 0 for vehicle and 1 for
     * deleteVehicleFailure.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicle", "deleteVehicleFailure")

    private val vehicleAdapter: JsonAdapter<Vehicle> = moshi.adapter(Vehicle::class.java, emptySet(),
            "vehicle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "deleteVehicleFailure")

    public override fun toString(): String = "GeneratedJsonAdapter(VehiclePickerViewModel.State.EditingVehicle)"

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    public override fun fromJson(reader: JsonReader): EditingVehicle {
        var vehicle: Vehicle? = null
        var deleteVehicleFailure: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vehicle = vehicleAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here. A missing key is a separate case,
                    // caught after the loop.
                    if (vehicle == null) {
                        throw Util.unexpectedNull("vehicle", "vehicle", reader)
                    }
                }

                1 -> {
                    deleteVehicleFailure = booleanAdapter.fromJson(reader)
                    if (deleteVehicleFailure == null) {
                        throw Util.unexpectedNull("deleteVehicleFailure",
                                "deleteVehicleFailure", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If a key appears twice, its last value wins. Input holding only "vehicle" throws
        // missingProperty for deleteVehicleFailure.
        return EditingVehicle(
            vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle",
                    reader),
            deleteVehicleFailure = deleteVehicleFailure ?: throw Util.missingProperty("deleteVehicleFailure",
                    "deleteVehicleFailure", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EditingVehicle?) {
        if (value_ == null) {
            // Callers that write an optional EditingVehicle must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle")
        vehicleAdapter.toJson(writer, value_.vehicle)
        writer.name("deleteVehicleFailure")
        booleanAdapter.toJson(writer, value_.deleteVehicleFailure)
        writer.endObject()
    }
}
