/*
 * Converts the ManageVehiclesList state to and from a JSON object holding one required vehicles
 * array. Each element is handled by Moshi's Vehicle adapter through a List<Vehicle> adapter.
 * fromJson scans the names, skips unknown ones and builds the state only after endObject, so a
 * missing or null vehicles field throws JsonDataException.
 */
package com.jalrirel.android.vehiclepicker.internal

import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehiclepicker.internal.VehiclePickerViewModel.State.ManageVehiclesList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VehiclePickerViewModel_State_ManageVehiclesListJsonAdapter(moshi: Moshi) :
    JsonAdapter<ManageVehiclesList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vehicles")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
     * List<Vehicle> rather than for a raw List.
     */
    private val listOfVehicleAdapter: JsonAdapter<List<Vehicle>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Vehicle::class.java), emptySet(), "vehicles")

    public override fun toString(): String = "GeneratedJsonAdapter(VehiclePickerViewModel.State.ManageVehiclesList)"

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    public override fun fromJson(reader: JsonReader): ManageVehiclesList {
        var vehicles: List<Vehicle>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vehicles = listOfVehicleAdapter.fromJson(reader)
                    // An empty array is accepted and gives an empty list; only null is refused.
                    if (vehicles == null) {
                        throw Util.unexpectedNull("vehicles", "vehicles", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If vehicles appears twice, the later array replaces the earlier one.
        return ManageVehiclesList(
            vehicles = vehicles ?: throw Util.missingProperty("vehicles", "vehicles",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ManageVehiclesList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicles")
        listOfVehicleAdapter.toJson(writer, value_.vehicles)
        writer.endObject()
    }
}
