/*
 * Two standards, each serialized by Moshi under its lowercase JSON name.
 */
package com.jalrirel.android.vindetailsselect

import com.squareup.moshi.Json

internal enum class Standard {
    @Json(name = "legacy")
    LEGACY,

    @Json(name = "aaia")
    AAIA,
}
