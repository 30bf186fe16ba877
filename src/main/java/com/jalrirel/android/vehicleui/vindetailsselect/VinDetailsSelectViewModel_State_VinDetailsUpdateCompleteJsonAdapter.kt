/*
 * Converts a VinDetailsUpdateComplete state to and from a JSON object with the single key
 * "vinDetails", delegating the nested value to a VinDetails adapter taken from Moshi. Reading
 * tolerates and skips unknown keys, but requires vinDetails to appear and to be non-null.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VinDetailsSelectViewModel_State_VinDetailsUpdateCompleteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VinDetailsSelectViewModel.State.VinDetailsUpdateComplete>() {
  public override fun toString(): String =
      "GeneratedJsonAdapter(VinDetailsSelectViewModel.State.VinDetailsUpdateComplete)"

  /**
   * selectName returns 0 only for "vinDetails" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vinDetails")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "vinDetails")

  public override fun fromJson(reader: JsonReader):
      VinDetailsSelectViewModel.State.VinDetailsUpdateComplete {
    var vinDetails: VinDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null value throws at once; if the key repeats, the last value wins.
        0 -> vinDetails = vinDetailsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vinDetails", "vinDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its full value are consumed, so unknown fields, such as
          // {"vinDetails":{...},"extra":1}, are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws missingProperty when the object had no vinDetails key, for example {}.
    return VinDetailsSelectViewModel.State.VinDetailsUpdateComplete(
        vinDetails = vinDetails ?: throw Util.missingProperty("vinDetails", "vinDetails", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: VinDetailsSelectViewModel.State.VinDetailsUpdateComplete?) {
    // Null states are rejected; use nullSafe() to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vinDetails")
    vinDetailsAdapter.toJson(writer, value_.vinDetails)
    writer.endObject()
  }
}
