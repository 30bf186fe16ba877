/*
 * Moshi adapter that turns the NoDataForRequiredField state into a JSON object holding only
 * currentDetails, and back again. Nested VinDetails data is delegated to the adapter Moshi
 * supplies for that class. Parsing tolerates extra keys but rejects a null or absent
 * currentDetails. Serialising a null state throws before anything is written.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VinDetailsSelectViewModel_State_NoDataForRequiredFieldJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VinDetailsSelectViewModel.State.NoDataForRequiredField>() {
  /**
   * currentDetails is the only known name and maps to index 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentDetails")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "currentDetails")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): VinDetailsSelectViewModel.State.NoDataForRequiredField {
    // Null marks "not seen yet", so the check after the loop can report the key as missing.
    var currentDetails: VinDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value. A literal null raises unexpectedNull
          // instead of being stored.
          currentDetails = vinDetailsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentDetails", "currentDetails", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, such as "note":"x", are consumed with their values so the loop can move
          // on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object like {} reaches here with currentDetails null and fails with missingProperty.
    return VinDetailsSelectViewModel.State.NoDataForRequiredField(
        currentDetails = currentDetails ?:
            throw Util.missingProperty("currentDetails", "currentDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VinDetailsSelectViewModel.State.NoDataForRequiredField?) {
    if (value_ == null) {
      // Callers who need to write null must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentDetails")
    // The nested details are written by the shared VinDetails adapter.
    vinDetailsAdapter.toJson(writer, value_.currentDetails)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(VinDetailsSelectViewModel.State.NoDataForRequiredField)"
}
