/*
 * Maps a SelectingAttribute state to and from a JSON object with two required keys, attributes and
 * currentDetails. The init block builds one adapter for a list of VehicleAttribute and one for
 * VinDetails, and fromJson and toJson both delegate each field to them. Reading gathers both
 * values in any order, skips unknown keys, and checks for missing keys only at the end. Writing
 * always emits attributes first, then currentDetails.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import com.jalrirel.android.vindetailsselect.VinDetails
import com.jalrirel.android.vindetailsselect.internal.api.VehicleAttribute
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VinDetailsSelectViewModel_State_SelectingAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<VinDetailsSelectViewModel.State.SelectingAttribute>() {
  /**
   * Index 0 maps to attributes and index 1 to currentDetails in fromJson, so reordering these
   * names means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", 
      "currentDetails")

  private val listOfVehicleAttributeAdapter: JsonAdapter<List<VehicleAttribute>>

  private val vinDetailsAdapter: JsonAdapter<VinDetails>

  init {
    // Building a parameterized type asks Moshi for an adapter of List<VehicleAttribute>, so list
    // elements are read as VehicleAttribute rather than as untyped values.
    val type = Types.newParameterizedType(List::class.java, VehicleAttribute::class.java)
    val emptySet = emptySet<Annotation>()
    this.listOfVehicleAttributeAdapter = moshi.adapter(type, emptySet, "attributes")
    this.vinDetailsAdapter = moshi.adapter(VinDetails::class.java, emptySet, "currentDetails")
  }

  override fun fromJson(reader: JsonReader): VinDetailsSelectViewModel.State.SelectingAttribute {
    var attributes: List<VehicleAttribute>? = null
    var currentDetails: VinDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null list is rejected, but an empty array [] passes and yields an empty list.
        0 -> attributes = listOfVehicleAttributeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attributes", "attributes", reader)
        // As with attributes, a repeated key keeps only its last value.
        1 -> currentDetails = vinDetailsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentDetails", "currentDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, the error names attributes, because that argument is evaluated
    // first.
    return VinDetailsSelectViewModel.State.SelectingAttribute(
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        currentDetails = currentDetails ?: throw Util.missingProperty("currentDetails",
            "currentDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VinDetailsSelectViewModel.State.SelectingAttribute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Field order in the output is fixed by these calls, whatever order the input used.
    writer.beginObject()
    writer.name("attributes")
    listOfVehicleAttributeAdapter.toJson(writer, value_.attributes)
    writer.name("currentDetails")
    vinDetailsAdapter.toJson(writer, value_.currentDetails)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VinDetailsSelectViewModel.State.SelectingAttribute)"
}
