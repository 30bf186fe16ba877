/*
 * Converts a SelectingAttribute state to and from a JSON object with the keys "attributes" and
 * "currentDetails", passing each value to a Moshi adapter obtained once in the constructor.
 * Reading fills two nullable locals in whatever key order the JSON uses and builds the state only
 * after the object closes. Writing always emits both keys in a fixed order.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import com.jalrirel.android.vindetailsapi.VehicleAttribute
import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VinDetailsSelectViewModel_State_SelectingAttributeJsonAdapter(moshi: Moshi) :
    JsonAdapter<VinDetailsSelectViewModel.State.SelectingAttribute>() {
  public override fun toString(): String = "GeneratedJsonAdapter(VinDetailsSelectViewModel.State.SelectingAttribute)"

  /**
   * selectName returns the position of a name in this list, so 0 means attributes and 1 means
   * currentDetails; reordering these names would break the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "currentDetails")

  private val listOfVehicleAttributeAdapter: JsonAdapter<List<VehicleAttribute>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VehicleAttribute::class.java),
      emptySet(), "attributes")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "currentDetails")

  public override fun fromJson(reader: JsonReader): VinDetailsSelectViewModel.State.SelectingAttribute {
    var attributes: List<VehicleAttribute>? = null
    var currentDetails: VinDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws, while a repeated key just overwrites the earlier value.
        0 -> attributes = listOfVehicleAttributeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attributes", "attributes", reader)
        1 -> currentDetails = vinDetailsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentDetails", "currentDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value of the unknown entry, including a nested object or
          // array, so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws missingProperty; for example,
    // {"attributes":[]} fails on currentDetails.
    return VinDetailsSelectViewModel.State.SelectingAttribute(
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        currentDetails = currentDetails ?:
            throw Util.missingProperty("currentDetails", "currentDetails", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: VinDetailsSelectViewModel.State.SelectingAttribute?) {
    // Rejects a null state here; wrapping the adapter with nullSafe() is the way to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    listOfVehicleAttributeAdapter.toJson(writer, value_.attributes)
    writer.name("currentDetails")
    vinDetailsAdapter.toJson(writer, value_.currentDetails)
    writer.endObject()
  }
}
