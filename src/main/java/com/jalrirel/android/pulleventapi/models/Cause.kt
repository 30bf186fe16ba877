/*
 * Holds a cause's numeric id and name, read from the JSON keys "id" and "name".
 */
package com.jalrirel.android.pulleventapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cause(

    @Json(name = "id")
    val id: Int,

    @Json(name = "name")
    val name: String

)
