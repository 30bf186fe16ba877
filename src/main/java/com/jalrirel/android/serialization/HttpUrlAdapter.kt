/*
 * Converts between JSON strings and OkHttp HttpUrl values; toHttpUrl throws
 * IllegalArgumentException for a string that isn't a valid http or https URL.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object HttpUrlAdapter {

	@FromJson
	fun fromJson(json:String):HttpUrl {
		return json.toHttpUrl()
	}

	@ToJson
	fun toJson(url:HttpUrl):String {
		return url.toString()
	}
}
