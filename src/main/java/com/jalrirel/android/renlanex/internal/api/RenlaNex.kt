/*
 * Carries one vehicle history URL, read from the "vehicle_history_url" JSON field.
 */
package com.jalrirel.android.renlanex.internal.api

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RenlaNex(
    @Json(name = "vehicle_history_url")
    val urlString: String
) {
    /**
     * Parsed again on every read; the result is not stored.
     */
    val uri: Uri get() = Uri.parse(urlString)
}
