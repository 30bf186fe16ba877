package com.jalrirel.android.serialization.adapters

import com.google.android.gms.maps.model.LatLng

import ld.f
import ld.n_2

import org.json.JSONObject

import ye.d_2

import ze.x_2

object LatLngAdapter {
    @f
    fun fromJson(json: Map<String, String>): LatLng {
        // Coordinates travel as strings. getDouble throws JSONException when a key is missing or
        // not numeric.
        val jsonObj = JSONObject(json)
        return LatLng(jsonObj.getDouble("lat"), jsonObj.getDouble("lng"))
    }

    @n_2
    fun toJson(latLng: LatLng): Map<String, String> {
        return x_2.T(
            d_2("lat", latLng.b.toString()),
            d_2("lng", latLng.c.toString()),
        )
    }
}
