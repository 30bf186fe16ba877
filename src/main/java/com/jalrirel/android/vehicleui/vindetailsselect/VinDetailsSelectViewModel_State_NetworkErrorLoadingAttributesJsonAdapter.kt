/*
 * Moshi adapter that reads and writes the NetworkErrorLoadingAttributes state as a JSON object
 * with a single key, currentDetails. The value of that key is handled by the VinDetails adapter
 * taken from the Moshi passed in. Reading stops with an error when the key is null or missing.
 * Writing needs a non-null state.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VinDetailsSelectViewModel_State_NetworkErrorLoadingAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes>() {
  /**
   * Index 0 of these options is currentDetails, so selectName below returns 0 for it and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentDetails")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "currentDetails")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes {
    // This stays null until the key is read, which lets the check after the loop find an absent
    // property.
    var currentDetails: VinDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key appears more than once, the last value wins. An explicit JSON null throws
          // JsonDataException.
          currentDetails = vinDetailsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentDetails", "currentDetails", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For example, {"currentDetails":{…},"extra":1} skips extra, name and value, and still
          // builds the state.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with currentDetails still null only when the key never appeared, which throws
    // missingProperty.
    return VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes(
        currentDetails = currentDetails ?:
            throw Util.missingProperty("currentDetails", "currentDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes?) {
    if (value_ == null) {
      // Nullable values must go through a nullSafe() wrapper of this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentDetails")
    // Writes only the key; the nested object's layout is decided by the VinDetails adapter.
    vinDetailsAdapter.toJson(writer, value_.currentDetails)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes)"
}
