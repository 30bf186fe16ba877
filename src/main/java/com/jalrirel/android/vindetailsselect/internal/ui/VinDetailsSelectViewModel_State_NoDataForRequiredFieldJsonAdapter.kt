/*
 * Reads and writes a NoDataForRequiredField state as a JSON object whose only required key is
 * currentDetails. The nested VinDetails value goes through an adapter taken from Moshi when this
 * adapter is built. Unknown keys are skipped while reading, and a missing or null currentDetails
 * raises an error instead of producing a state.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import com.jalrirel.android.vindetailsselect.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VinDetailsSelectViewModel_State_NoDataForRequiredFieldJsonAdapter(moshi: Moshi) : JsonAdapter<VinDetailsSelectViewModel.State.NoDataForRequiredField>() {
  /**
   * The single name sits at index 0, which the when branch in fromJson relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentDetails")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "currentDetails")

  override fun fromJson(reader: JsonReader): VinDetailsSelectViewModel.State.NoDataForRequiredField {
    var currentDetails: VinDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for currentDetails is rejected here, separately from the key being
        // absent, which is caught after endObject.
        0 -> currentDetails = vinDetailsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentDetails", "currentDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other":5} ends the loop with currentDetails still null, so missingProperty
    // throws.
    return VinDetailsSelectViewModel.State.NoDataForRequiredField(
        currentDetails = currentDetails ?: throw Util.missingProperty("currentDetails",
            "currentDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VinDetailsSelectViewModel.State.NoDataForRequiredField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentDetails")
    // The output always holds exactly one key, in the shape fromJson expects back.
    vinDetailsAdapter.toJson(writer, value_.currentDetails)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VinDetailsSelectViewModel.State.NoDataForRequiredField)"
}
