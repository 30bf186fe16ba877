package com.jalrirel.android.serialization

import java.util.Locale
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object LocaleAdapter {

	@FromJson
	fun fromJson(json:String):Locale {
		// The string is split into language, country and variant, so "en_US" keeps its country.
		val parts = json.split("_", limit = 3)
		return when (parts.size) {
			1 -> Locale(parts[0])
			2 -> Locale(parts[0], parts[1])
			else -> Locale(parts[0], parts[1], parts[2])
		}
	}

	@ToJson
	fun toJson(locale:Locale):String {
		return locale.toString()
	}
}
