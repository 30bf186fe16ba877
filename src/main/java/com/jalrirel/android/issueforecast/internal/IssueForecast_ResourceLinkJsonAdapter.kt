/*
 * Converts IssueForecast.ResourceLink to and from JSON with Moshi. fromJson reads title and url in
 * any order, skips any other keys and requires both, and toJson writes them back as title then
 * url. The string adapter and the HttpUrl adapter are fetched from the Moshi instance once, when
 * the adapter is constructed.
 */
package com.jalrirel.android.issueforecast.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okhttp3.HttpUrl

@Suppress("RedundantVisibilityModifier")
internal class IssueForecast_ResourceLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IssueForecast.ResourceLink>() {
    /**
     * selectName returns 0 for title and 1 for url, and these numbers match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "url",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * The type is non-null, and each null it returns is turned into an exception in fromJson.
     */
    private val httpUrlAdapter: JsonAdapter<HttpUrl> =
        moshi.adapter(
            HttpUrl::class.java,
            emptySet(),
            "url",
        )

    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(").append("IssueForecast.ResourceLink").append(')') }

    override fun fromJson(reader: JsonReader): IssueForecast.ResourceLink {
        // Both properties start as null so that the code can tell a missing key from an explicit
        // JSON null, which throws at once.
        var title: String? = null
        var url: HttpUrl? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }
                // If url appears twice, the later value wins. A JSON null throws here instead of
                // waiting for the missing-key check.
                1 -> {
                    // url
                    url =
                        httpUrlAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown key's whole value, including any nested
                    // structure, so the next hasNext check sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // title is checked first, so an object missing both keys reports only title as missing.
        return IssueForecast.ResourceLink(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: IssueForecast.ResourceLink?,
    ) {
        // A null value is rejected; a caller that needs to write null must use nullSafe().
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
}
