/*
 * Converts a VinDetailsUpdateComplete state to and from a JSON object whose required key is
 * vinDetails. This key differs from the currentDetails key used by the other state adapters. A
 * VinDetails adapter obtained from Moshi at construction handles the nested value in both
 * directions. Reading tolerates extra keys but fails on a null or absent vinDetails.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import com.jalrirel.android.vindetailsselect.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VinDetailsSelectViewModel_State_VinDetailsUpdateCompleteJsonAdapter(moshi: Moshi) : JsonAdapter<VinDetailsSelectViewModel.State.VinDetailsUpdateComplete>() {
  /**
   * The when branch for index 0 in fromJson depends on vinDetails being the only entry here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vinDetails")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "vinDetails")

  override fun fromJson(reader: JsonReader): VinDetailsSelectViewModel.State.VinDetailsUpdateComplete {
    var vinDetails: VinDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value for vinDetails stops parsing immediately rather than waiting for the
        // end-of-object check.
        0 -> vinDetails = vinDetailsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vinDetails", "vinDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input such as {"currentDetails":{...}} reaches this point with vinDetails unset, so
    // missingProperty throws.
    return VinDetailsSelectViewModel.State.VinDetailsUpdateComplete(
        vinDetails = vinDetails ?: throw Util.missingProperty("vinDetails", "vinDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VinDetailsSelectViewModel.State.VinDetailsUpdateComplete?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vinDetails")
    // Writing delegates entirely to the nested adapter, so the object's inner shape is whatever
    // that adapter produces.
    vinDetailsAdapter.toJson(writer, value_.vinDetails)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VinDetailsSelectViewModel.State.VinDetailsUpdateComplete)"
}
