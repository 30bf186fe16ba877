/*
 * JSON names of vehicle data standards; AAIA is written as "aaia".
 */
package com.jalrirel.android.vindetailsapi

import com.squareup.moshi.Json

enum class Standard {
    @Json(name = "aaia") AAIA
}
