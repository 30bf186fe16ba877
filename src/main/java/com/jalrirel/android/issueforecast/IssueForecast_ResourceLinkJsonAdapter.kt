/*
 * Converts between IssueForecast.ResourceLink and a JSON object with the keys title and url, using
 * a string adapter and an HttpUrl adapter created once from the constructor's Moshi instance. Both
 * fields are required: fromJson throws on an explicit null while reading and on an absent key
 * after the object ends, and toJson writes title then url.
 */
package com.jalrirel.android.issueforecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import okhttp3.HttpUrl

class IssueForecast_ResourceLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IssueForecast.ResourceLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val httpUrlAdapter: JsonAdapter<HttpUrl> = moshi.adapter<HttpUrl>(HttpUrl::class.java,
      emptySet(), "url")

  override fun fromJson(reader: JsonReader): IssueForecast.ResourceLink {
    var title: String? = null
    var url: HttpUrl? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is title and 1 is url, as in the Options table; any other key, such as
      // "description", gets -1 and is skipped with its value.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          url = httpUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
              "url", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A link given as {"title": "Guide"} with no url ends the object without error and then throws
    // here naming url.
    return IssueForecast.ResourceLink(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IssueForecast.ResourceLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    httpUrlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(IssueForecast.ResourceLink)"
}
