/*
 * Converts a NetworkErrorLoadingAttributes state to and from a JSON object with one required
 * currentDetails entry. The nested value is handed to a VinDetails adapter that the Moshi instance
 * supplies once, at construction. fromJson and toJson share only that adapter and the options
 * table, and neither keeps per-call state in fields.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import com.jalrirel.android.vindetailsselect.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VinDetailsSelectViewModel_State_NetworkErrorLoadingAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes>() {
  /**
   * selectName returns the index of the matching name in this table, so position 0 must stay tied
   * to the currentDetails branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentDetails")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "currentDetails")

  override fun fromJson(reader: JsonReader): VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes {
    var currentDetails: VinDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key whose value the nested adapter reads as null fails at once. If the key appears
        // twice, the later value replaces the earlier one.
        0 -> currentDetails = vinDetailsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentDetails", "currentDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both name and value keeps the reader on the next key, so input such as
          // {"x":1,"currentDetails":{...}} is accepted.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is consumed, so key order does not matter and
    // an empty object {} fails here.
    return VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes(
        currentDetails = currentDetails ?: throw Util.missingProperty("currentDetails",
            "currentDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentDetails")
    vinDetailsAdapter.toJson(writer, value_.currentDetails)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes)"
}
