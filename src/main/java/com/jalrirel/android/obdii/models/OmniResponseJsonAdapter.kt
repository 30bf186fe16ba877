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
   * The positions here are the indexes that the when in fromJson matches, 0 for "id" through 4 for
   * "endTime". Reordering these names without changing the branches would swap fields.
   */
  private val options: Options = Options.a("id", "request", "response",
      "startTime", "endTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "request")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "startTime")

  /**
   * Capacity 34 is the length of "GeneratedJsonAdapter(OmniResponse)": 21 + 12 + 1.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OmniResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): OmniResponse {
    var id: Int? = null
    var request: String? = null
    var response: String? = null
    var startTime: Instant? = null
    var endTime: Instant? = null
    reader.i()
    while (reader.hasNext()) {
      when (reader.z(options)) {
        -1 -> {
          // Unknown name: skip both the name and its value
          reader.N()
          reader.v()
        }
        // A key that is present with a null value throws here at once, while a missing key throws
        // only after the whole object is read. If a key repeats, the last value wins.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.l("id", "id",
            reader)
        1 -> request = stringAdapter.fromJson(reader) ?: throw Util.l("request",
            "request", reader)
        2 -> response = stringAdapter.fromJson(reader) ?: throw Util.l("response",
            "response", reader)
        3 -> startTime = instantAdapter.fromJson(reader) ?: throw Util.l("startTime",
            "startTime", reader)
        4 -> endTime = instantAdapter.fromJson(reader) ?: throw Util.l("endTime",
            "endTime", reader)
      }
    }
    reader.m()
    // Every field is required; there are no defaults to fall back on.
    return OmniResponse(
      id = id ?: throw Util.f("id", "id", reader),
      request = request ?: throw Util.f("request", "request", reader),
      response = response ?: throw Util.f("response", "response", reader),
      startTime = startTime ?: throw Util.f("startTime", "startTime",
          reader),
      endTime = endTime ?: throw Util.f("endTime", "endTime", reader),
    )
  }

  /**
   * Null is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: OmniResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.i()
    writer.m("id")
    intAdapter.toJson(writer, value.id)
    writer.m("request")
    stringAdapter.toJson(writer, value.request)
    writer.m("response")
    stringAdapter.toJson(writer, value.response)
    writer.m("startTime")
    instantAdapter.toJson(writer, value.startTime)
    writer.m("endTime")
    instantAdapter.toJson(writer, value.endTime)
    writer.k()
  }
}
