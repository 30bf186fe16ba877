/*
 * Reads a JSON object's lat and lng into a LatLng, and writes a LatLng as an object holding both
 * numbers as strings.
 */
package com.jalrirel.android.serialization

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.json.JSONObject

object LatLngAdapter {
	@FromJson
	fun fromJson(json:Map<String,String>):LatLng {
		val jsonObject= JSONObject(json)
		// getDouble throws JSONException if either key is missing or its value isn't numeric.
		return LatLng(jsonObject.getDouble("lat"), jsonObject.getDouble("lng"))
	}

	@ToJson
	fun toJson(latLng:LatLng):Map<String,String> {
		return mapOf("lat" to latLng.latitude.toString(), "lng" to latLng.longitude.toString())
	}
}
