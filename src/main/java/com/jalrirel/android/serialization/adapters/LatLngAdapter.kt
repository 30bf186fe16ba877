/*
 * Maps a Google Maps LatLng to a JSON object with "lat" and "lng" keys whose values are strings,
 * and back again.
 */
package com.jalrirel.android.serialization.adapters

import com.google.android.gms.maps.model.LatLng

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.json.JSONObject

import kotlin.Pair

object LatLngAdapter {
    @FromJson
    fun fromJson(json: Map<String, String>): LatLng {
        // getDouble converts the string values and throws JSONException when a key is missing or
        // not numeric.
        val jsonObj = JSONObject(json)
        return LatLng(jsonObj.getDouble("lat"), jsonObj.getDouble("lng"))
    }

    @ToJson
    fun toJson(latLng: LatLng): Map<String, String> {
        return mapOf(
            Pair("lat", latLng.latitude.toString()),
            Pair("lng", latLng.longitude.toString()),
        )
    }
}
