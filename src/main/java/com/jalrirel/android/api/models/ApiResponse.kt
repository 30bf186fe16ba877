/*
 * Defines the envelope shapes a JSON response body is read into: each carries a status plus either
 * one data value, a list, a list with pagination details, or an error object.
 */
package com.jalrirel.android.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class ApiResponse {

    /**
     * Moshi's default enum handling matches these constants by name, so the JSON status string
     * must read like "NONE_FOUND".
     */
    enum class Status {
        FOUND,
        CREATED,
        UPDATED,
        DELETED,
        NONE_FOUND,
        NO_CHANGE,
        SUCCESS,
        ERROR,
        OK
    }

    @JsonClass(generateAdapter = true)
    data class Normal<out T>(
        @Json(name="status") val status: Status,
        @Json(name="data") val data: T
    )

    @JsonClass(generateAdapter = true)
    data class Unpaged<out T>(
        val status: Status,
        val data: List<T>
    )

    @JsonClass(generateAdapter = true)
    data class Paged<out T>(
        @Json(name="status") val status: Status,
        @Json(name="data") val data: List<T>,
        @Json(name="pagination") val pagination: PaginationInfo
    )

    @JsonClass(generateAdapter = true)
    data class Error(
        val status: Status,
        val error: ApiError
    )
}
