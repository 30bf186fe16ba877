package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonDataException

import ld.f
import ld.n_2

import okhttp3.HttpUrl

object HttpUrlAdapter {
    /**
     * An unparseable URL fails as a JSON data error instead of yielding null.
     */
    @f
    fun fromJson(json: String) = HttpUrl.parse(json) ?: throw JsonDataException("Invalid URL: $json")

    @n_2
    fun toJson(url: HttpUrl) = url.toString()
}
