/*
 * Reads and writes PullEventRepository.PullEvent.Issue.ResourceLink as a JSON object with a
 * required string "title" and a required "url" parsed into an HttpUrl. Key order is free, unknown
 * keys are skipped, and both values must be present and non-null. toJson writes title and then
 * url.
 */
package com.jalrirel.android.pulleventapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import okhttp3.HttpUrl

@Suppress("ConstructorParameterNaming", "DEPRECATION", "Deprecation")
class PullEventRepository_PullEvent_Issue_ResourceLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PullEventRepository.PullEvent.Issue.ResourceLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The url text is turned into an HttpUrl by whichever adapter this Moshi instance supplies for
   * that type; the non-null type means a JSON null url is rejected.
   */
  private val httpUrlAdapter: JsonAdapter<HttpUrl> = moshi.adapter(HttpUrl::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): PullEventRepository.PullEvent.Issue.ResourceLink {
    var title: String? = null
    var url: HttpUrl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        // For example, {"url": null} throws unexpectedNull for url before any later keys are read.
        1 -> url = httpUrlAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unknown name and then its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here, after the object has closed; a link lacking "title" throws
    // missingProperty for title even when url is valid.
    return PullEventRepository.PullEvent.Issue.ResourceLink(
        title = title ?: throw missingProperty("title", "title", reader),
        url = url ?: throw missingProperty("url", "url", reader)
    )
  }

  /**
   * Writes keys matching the options table, so the output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: PullEventRepository.PullEvent.Issue.ResourceLink?) {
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

  /**
   * The capacity 70 presizes the builder for the label text.
   */
  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("PullEventRepository.PullEvent.Issue.ResourceLink").append(')')
      }
}
