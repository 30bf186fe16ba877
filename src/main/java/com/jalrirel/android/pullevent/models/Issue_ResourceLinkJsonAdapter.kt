/*
 * Converts between a JSON object with "title" and "url" keys and an Issue.ResourceLink. Both
 * fields are required, so fromJson fails on a null or missing value while skipping unknown keys,
 * and toJson always writes both keys.
 */
package com.jalrirel.android.pullevent.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okhttp3.HttpUrl

public class Issue_ResourceLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Issue.ResourceLink>() {
  /**
   * "title" is index 0 and "url" index 1 for the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

  private val stringAdapter: JsonAdapter<String>

  private val httpUrlAdapter: JsonAdapter<HttpUrl>

  init {
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    val httpUrlAdapter: JsonAdapter<HttpUrl> = moshi.adapter(HttpUrl::class.java, emptySet(), "url")
    this.stringAdapter = stringAdapter
    this.httpUrlAdapter = httpUrlAdapter
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Issue.ResourceLink").append(')') }

  public override fun fromJson(reader: JsonReader): Issue.ResourceLink {
    var title: String? = null
    var url: HttpUrl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = this.stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        // Unlike primaryVideo in the issue adapters, url is non-null, so a JSON null for it fails
        // here at once.
        1 -> {
          url = this.httpUrlAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so a missing key is reported only once the whole object has been read.
    return Issue.ResourceLink(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Issue.ResourceLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    this.httpUrlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
