/*
 * Reads and writes Obd2Location JSON using shared String and HttpUrl delegate adapters. fromJson
 * matches each key by its index in options, stores values in nullable locals, and builds the
 * object only after the JSON object closes. toJson writes the three keys in a fixed order.
 */
package com.jalrirel.android.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import okhttp3.HttpUrl

class Obd2LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Obd2Location>() {
  /**
   * The index order here fixes the when branches in fromJson: 0 is id, 1 is image_url and 2 is
   * description.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "image_url", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val httpUrlAdapter: JsonAdapter<HttpUrl?> = moshi.adapter(HttpUrl::class.java,
      emptySet(), "imageUrl")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Obd2Location").append(')') }

  override fun fromJson(reader: JsonReader): Obd2Location {
    var id: String? = null
    var imageUrl: HttpUrl? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key throws at once instead of leaving the field unset.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> imageUrl = httpUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, so construction throws missingProperty.
    // If a key appears twice, the last value wins.
    return Obd2Location(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Obd2Location?) {
    // Null input is rejected, so callers that need nulls must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("image_url")
    httpUrlAdapter.toJson(writer, value_.imageUrl)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
