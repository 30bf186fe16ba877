/*
 * Converts VehiclePickerViewModel.State.VehicleSelectionList to and from a JSON object with a
 * "vehicles" array and an optional "vehicle" entry. Each field is handed to an adapter that the
 * Moshi instance supplies at construction: one for a list of Vehicle and one for a nullable
 * Vehicle. Reading matches each name against a prebuilt options table, where 0 means "vehicles", 1
 * means "vehicle" and -1 means any other name, which is skipped. A null or missing "vehicles"
 * throws, while "vehicle" may be null or absent.
 */
package com.jalrirel.android.ownershipcalculator.viewmodels

import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VehiclePickerViewModel_State_VehicleSelectionListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehiclePickerViewModel.State.VehicleSelectionList>() {
  /**
   * Order matters here: selectName returns the index into this list, and the when branches in
   * fromJson depend on those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicles", "vehicle")

  private val listOfVehicleAdapter: JsonAdapter<List<Vehicle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Vehicle::class.java), emptySet(),
      "vehicles")

  private val nullableVehicleAdapter: JsonAdapter<Vehicle?> =
      moshi.adapter(Vehicle::class.java, emptySet(), "vehicle")

  /**
   * If a name appears twice, the later value wins because each branch overwrites its local
   * variable.
   */
  public override fun fromJson(reader: JsonReader): VehiclePickerViewModel.State.VehicleSelectionList {
    var vehicles: List<Vehicle>? = null
    var vehicle: Vehicle? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vehicles = listOfVehicleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("vehicles", "vehicles", reader)
        }
        1 -> {
          vehicle = nullableVehicleAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "vehicles" throws missingProperty, which is separate from the unexpectedNull
    // thrown earlier for an explicit null. A missing "vehicle" simply stays null.
    return VehiclePickerViewModel.State.VehicleSelectionList(
        vehicles = vehicles ?: throw Util.missingProperty("vehicles", "vehicles", reader),
        vehicle = vehicle
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: VehiclePickerViewModel.State.VehicleSelectionList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicles")
    listOfVehicleAdapter.toJson(writer, value_.vehicles)
    writer.name("vehicle")
    // A null vehicle still goes through the adapter instead of being skipped here, so the writer's
    // null handling decides what is emitted.
    nullableVehicleAdapter.toJson(writer, value_.vehicle)
    writer.endObject()
  }

  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("VehiclePickerViewModel.State.VehicleSelectionList")
      append(')') }
}
