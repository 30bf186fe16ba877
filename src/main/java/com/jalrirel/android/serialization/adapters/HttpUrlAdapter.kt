/*
 * Converts JSON strings to OkHttp HttpUrl values and back, and reports an unparseable URL as a
 * JsonDataException instead of null.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonDataException

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import okhttp3.HttpUrl

object HttpUrlAdapter {
    @FromJson
    fun fromJson(json: String) = HttpUrl.parse(json) ?: throw JsonDataException("Invalid URL: $json")

    @ToJson
    fun toJson(url: HttpUrl) = url.toString()
}
