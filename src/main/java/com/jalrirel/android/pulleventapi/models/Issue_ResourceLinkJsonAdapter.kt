/*
 * Converts Issue.ResourceLink to and from a JSON object with two required keys, title and url.
 * fromJson collects both values in locals, ignores any other key, and throws if either value is
 * null or absent. toJson writes both keys in that order.
 */
package com.jalrirel.android.pulleventapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okhttp3.HttpUrl

class Issue_ResourceLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Issue.ResourceLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url")


  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")


  /**
   * HttpUrl is not a type Moshi reads on its own, so the Moshi instance passed in must supply an
   * adapter for it, or construction throws.
   */
  private val httpUrlAdapter: JsonAdapter<HttpUrl> = moshi.adapter(HttpUrl::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Issue.ResourceLink").append(')') }

  override fun fromJson(reader: JsonReader): Issue.ResourceLink {
    var title: String? = null
    var url: HttpUrl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The unmatched name is still pending after selectName, so it is skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        1 -> url = httpUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
      }
    }
    reader.endObject()
    // title is checked first, so an object missing both keys reports title.
    return Issue.ResourceLink(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Issue.ResourceLink?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("url")
    httpUrlAdapter.toJson(writer, value.url)

    writer.endObject()
  }
}
