/*
 * Reads and writes TimelineItem.BlogContent, a two-key object holding a title string and a url,
 * through Moshi. Both keys are required and non-null. fromJson scans the keys, skips unknown ones,
 * and builds the value only after the object closes. The url is handled by whatever adapter Moshi
 * resolves for OkHttp's HttpUrl; this class does not parse it itself.
 */
package com.jalrirel.android.main.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TimelineItem_BlogContentJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineItem.BlogContent>() {
    private val noAnnotations = emptySet<Annotation>()

    /**
     * Index 0 is "title" and index 1 is "url", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            noAnnotations, "title")

    private val httpUrlAdapter: JsonAdapter<HttpUrl> = moshi.adapter(HttpUrl::class.java,
            noAnnotations, "url")

    /**
     * Example: {"title": "x"} leaves url null after the loop, so building the result throws
     * missingProperty for url. {"url": null} throws inside the loop instead, through
     * unexpectedNull.
     */
    override fun fromJson(jsonReader: JsonReader): TimelineItem.BlogContent {
        jsonReader.beginObject()
        var title: String? = null
        var url: HttpUrl? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("title", "title", jsonReader)
                1 -> url = httpUrlAdapter.fromJson(jsonReader)
                        ?: throw unexpectedNull("url", "url", jsonReader)
                -1 -> {
                    // Unknown name, skip it.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        return TimelineItem.BlogContent(
                title = title ?: throw missingProperty("title", "title", jsonReader),
                url = url ?: throw missingProperty("url", "url", jsonReader))
    }

    /**
     * Writes title before url, and throws for a null root value instead of emitting JSON null.
     */
    override fun toJson(jsonWriter: JsonWriter, value_: TimelineItem.BlogContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("title")
        stringAdapter.toJson(jsonWriter, value_.title)
        jsonWriter.name("url")
        httpUrlAdapter.toJson(jsonWriter, value_.url)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimelineItem.BlogContent)"
    }
}
