/*
 * A record of id, image URL and description that Moshi maps to and from the JSON keys id,
 * image_url and description.
 */
package com.jalrirel.android.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import okhttp3.HttpUrl

@JsonClass(generateAdapter = true)
data class Obd2Location(
	@Json(name = "id")
	val id: String,
	@Json(name = "image_url")
	val imageUrl: HttpUrl,
	@Json(name = "description")
	val description: String
)
