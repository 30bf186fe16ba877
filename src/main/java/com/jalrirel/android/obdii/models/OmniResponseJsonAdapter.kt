/*
 * Reads and writes OmniResponse as a JSON object with five fields, using Moshi's JsonReader and
 * JsonWriter. fromJson collects each field into a nullable local and builds the data class only
 * after the object ends, throwing if any field is missing or null. toJson writes the five names in
 * a fixed order.
 */
package com.jalrirel.android.obdii.models

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.time.Instant

class OmniResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OmniResponse>() {
  /**
   * The order of these names sets the indices that selectName returns, so branches 0 to 4 in
   * fromJson must follow the same order.
   */
  private val options: Options = Options.of("id", "request", "response",
      "startTime", "endTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * One String adapter serves both request and response, just as one Instant adapter serves both
   * startTime and endTime.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "request")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "startTime")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OmniResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): OmniResponse {
    // Each local starts as null so that an absent field can be detected after the loop; a name
    // that appears twice keeps its later value.
    var id: Int? = null
    var request: String? = null
    var response: String? = null
    var startTime: Instant? = null
    var endTime: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip both the name and its value
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws unexpectedNull here, while a field that never appears is
        // caught later by missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> request = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request",
            "request", reader)
        2 -> response = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
            "response", reader)
        3 -> startTime = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        4 -> endTime = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
      }
    }
    reader.endObject()
    return OmniResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      request = request ?: throw Util.missingProperty("request", "request", reader),
      response = response ?: throw Util.missingProperty("response", "response", reader),
      startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
          reader),
      endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: OmniResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("request")
    stringAdapter.toJson(writer, value.request)
    writer.name("response")
    stringAdapter.toJson(writer, value.response)
    writer.name("startTime")
    instantAdapter.toJson(writer, value.startTime)
    writer.name("endTime")
    instantAdapter.toJson(writer, value.endTime)
    writer.endObject()
  }
}
