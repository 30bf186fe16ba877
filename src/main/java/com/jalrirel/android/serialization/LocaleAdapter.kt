package com.jalrirel.android.serialization

import java.util.Locale
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object LocaleAdapter {

	@FromJson
	fun fromJson(json:String):Locale {
		// The whole string becomes the language, so "en_US" yields no country.
		return Locale(json)
	}

	@ToJson
	fun toJson(locale:Locale):String {
		return locale.toString()
	}
}
