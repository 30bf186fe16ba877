/*
 * Holds an API error reply's type and message and builds an ApiException from them.
 */
package com.jalrirel.android.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "error" object of an error reply.
 */
@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "type") val type: String?,
    @Json(name = "message") val message: String?,
) {
    /**
     * The message falls back to the type, then to an empty string.
     */
    fun toException(cause: Throwable): ApiException =
        ApiException(ApiException.Type.fromApiName(type), message ?: type ?: "", cause)
}
