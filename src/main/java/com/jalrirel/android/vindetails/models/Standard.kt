/*
 * Names the data standard, which Moshi reads and writes as "legacy" or "aaia".
 */
package com.jalrirel.android.vindetails.models

import com.squareup.moshi.Json

enum class Standard {
    @Json(name = "legacy")
    LEGACY,

    @Json(name = "aaia")
    AAIA
}
