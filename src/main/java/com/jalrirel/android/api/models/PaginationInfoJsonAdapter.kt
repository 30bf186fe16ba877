/*
 * Converts between JSON objects with snake_case pagination keys and PaginationInfo values using
 * Moshi. fromJson walks the object once and stores each recognised key in a local nullable
 * variable. It then builds the value, and it fails if any of the four integer fields never
 * appeared. toJson writes all five keys back in a fixed order. One Int adapter serves all four
 * count fields, and a separate HttpUrl adapter handles next_page.
 */
package com.jalrirel.android.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okhttp3.HttpUrl

class PaginationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationInfo>() {
    /**
     * The position of each name in this list is the branch number in fromJson's when, so
     * reordering the list means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "current_page",
        "per_page",
        "total_pages",
        "total_entries",
        "next_page"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currentPage")

    private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?> = moshi.adapter(HttpUrl::class.java, emptySet(), "nextPage")

    override fun fromJson(reader: JsonReader): PaginationInfo {
        var currentPage: Int? = null
        var perPage: Int? = null
        var totalPages: Int? = null
        var totalEntries: Int? = null
        var nextPage: HttpUrl? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a required count is rejected at once, and a key seen twice keeps
                // its last value.
                0 -> currentPage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentPage", "current_page", reader)

                1 -> perPage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("perPage", "per_page", reader)

                2 -> totalPages = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalPages", "total_pages", reader)

                3 -> totalEntries = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalEntries", "total_entries", reader)

                // next_page is optional: if it is absent or null, nextPage stays null and
                // PaginationInfo receives null.
                4 -> nextPage = nullableHttpUrlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each count that never appeared throws a missing-property error naming both the Kotlin
        // property and the JSON key.
        return PaginationInfo(
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader),
            perPage = perPage ?: throw Util.missingProperty("perPage", "per_page", reader),
            totalPages = totalPages ?: throw Util.missingProperty("totalPages", "total_pages", reader),
            totalEntries = totalEntries ?: throw Util.missingProperty("totalEntries", "total_entries", reader),
            nextPage = nextPage
        )
    }

    override fun toJson(writer: JsonWriter, value: PaginationInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_page")
        intAdapter.toJson(writer, value.currentPage)
        writer.name("per_page")
        intAdapter.toJson(writer, value.perPage)
        writer.name("total_pages")
        intAdapter.toJson(writer, value.totalPages)
        writer.name("total_entries")
        intAdapter.toJson(writer, value.totalEntries)
        writer.name("next_page")
        nullableHttpUrlAdapter.toJson(writer, value.nextPage)
        writer.endObject()
    }

    /**
     * Capacity 36 matches the text exactly: 21 characters for the prefix, 14 for PaginationInfo
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaginationInfo").append(')')
    }
}
