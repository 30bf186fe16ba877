/*
 * Body for log create and update calls: a JSON object whose "log" key holds the Log.
 */
package com.jalrirel.android.main.logbook.api

import com.jalrirel.android.main.logbook.models.Log
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogRequest(
    @Json(name = "log")
    val log: Log
)
