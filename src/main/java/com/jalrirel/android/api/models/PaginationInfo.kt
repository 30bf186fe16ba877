/*
 * Holds the paging details of a response: current page, page size, page and entry totals, and an
 * optional URL for the next page.
 */
package com.jalrirel.android.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okhttp3.HttpUrl

@JsonClass(generateAdapter = true)
data class PaginationInfo(
    @Json(name="current_page") val currentPage: Int,
    @Json(name="per_page") val perPage: Int,
    @Json(name="total_pages") val totalPages: Int,
    @Json(name="total_entries") val totalEntries: Int,
    @Json(name="next_page") val nextPage: HttpUrl?,
)
