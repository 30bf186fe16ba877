/*
 * Reads and writes MileageHelper.MileageResult as a JSON object with the keys
 * distanceSinceCleared, distanceWithMil and odometer. Each value is handed to a Moshi adapter for
 * ParsedResponse. fromJson matches keys by their index in options, so the order of that list must
 * stay in step with the when branches.
 */
package com.jalrirel.android.obdii.helpers

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class MileageHelper_MileageResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MileageHelper.MileageResult>() {
  /**
   * Indexes 0, 1 and 2 are the when cases in fromJson. Reordering these names without the branches
   * would store values in the wrong fields.
   */
  private val options: Options = Options.of("distanceSinceCleared",
      "distanceWithMil", "odometer")

  /**
   * One adapter serves both distanceSinceCleared and distanceWithMil. The last argument only names
   * the field in Moshi's error messages.
   */
  private val parsedResponseOfIntAdapter: JsonAdapter<ParsedResponse<Int>> =
      moshi.adapter(Types.newParameterizedType(ParsedResponse::class.java, Int::class.javaObjectType),
      emptySet(), "distanceSinceCleared")

  private val parsedResponseOfNullableIntAdapter: JsonAdapter<ParsedResponse<Int?>> =
      moshi.adapter(Types.newParameterizedType(ParsedResponse::class.java, Int::class.javaObjectType), emptySet(),
      "odometer")

  override fun fromJson(reader: JsonReader): MileageHelper.MileageResult {
    // Each field starts as null so that after the loop a key that never appeared can be told
    // apart. A missing key throws missingProperty, while an explicit JSON null throws
    // unexpectedNull inside the loop. A repeated key keeps its last value.
    var distanceSinceCleared: ParsedResponse<Int>? = null
    var distanceWithMil: ParsedResponse<Int>? = null
    var odometer: ParsedResponse<Int?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 when the name is not one of the options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          // The value must be skipped along with the name, or the next hasNext/selectName would
          // read the value as a name.
          reader.skipValue()
        }
        0 -> distanceSinceCleared = parsedResponseOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("distanceSinceCleared", "distanceSinceCleared", reader)
        1 -> distanceWithMil = parsedResponseOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("distanceWithMil", "distanceWithMil", reader)
        2 -> odometer = parsedResponseOfNullableIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("odometer", "odometer", reader)
      }
    }
    reader.endObject()
    return MileageHelper.MileageResult(
        distanceSinceCleared = distanceSinceCleared ?: throw
            Util.missingProperty("distanceSinceCleared", "distanceSinceCleared", reader),
        distanceWithMil = distanceWithMil ?: throw
            Util.missingProperty("distanceWithMil", "distanceWithMil", reader),
        odometer = odometer ?: throw Util.missingProperty("odometer", "odometer", reader)
    )
  }

  /**
   * All three keys are written in a fixed order. A null result is refused with an exception, not
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: MileageHelper.MileageResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distanceSinceCleared")
    parsedResponseOfIntAdapter.toJson(writer, value_.distanceSinceCleared)
    writer.name("distanceWithMil")
    parsedResponseOfIntAdapter.toJson(writer, value_.distanceWithMil)
    writer.name("odometer")
    parsedResponseOfNullableIntAdapter.toJson(writer, value_.odometer)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MileageHelper.MileageResult").append(')') }
}
