/*
 * Reads and writes the title and url object of a blog content entry with Moshi, using a String
 * adapter and an HttpUrl adapter taken from the given Moshi. Both keys are required. fromJson
 * throws on an explicit null as soon as it is read and on an absent key after the object ends, and
 * it skips unknown keys.
 */
package com.jalrirel.android.timelineapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okhttp3.HttpUrl

class TimelineItem_BlogContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimelineItem.BlogContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val httpUrlAdapter: JsonAdapter<HttpUrl> = moshi.adapter(HttpUrl::class.java,
      emptySet(), "url")

  override fun fromJson(reader: JsonReader): TimelineItem.BlogContent {
    var title: String? = null
    var url: HttpUrl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> url = httpUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimelineItem.BlogContent(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * title is written before url, and a null value is refused rather than emitted as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: TimelineItem.BlogContent?) {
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
   * 46 is the length of "GeneratedJsonAdapter(TimelineItem.BlogContent)": 21 + 24 + 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TimelineItem.BlogContent").append(')') }
}
