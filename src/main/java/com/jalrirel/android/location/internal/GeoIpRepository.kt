/*
 * Fetches the device's approximate coordinate from a geoip endpoint. Impl awaits the Retrofit
 * Single from GeoIpApi inside a coroutine and unwraps the response data to a LatLng.
 */
package com.jalrirel.android.location.internal

import com.jalrirel.android.api.models.ApiResponse
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import retrofit2.http.GET

internal interface GeoIpRepository {
    suspend fun getCoordinate(): LatLng?

    internal class Impl(private val api: GeoIpApi) : GeoIpRepository {
        override suspend fun getCoordinate(): LatLng? {
            // Any failure, from network to parsing, becomes null, the same as a response with no
            // coordinate.
            return try {
                api.getMyLocation().await().data.latLng
            } catch (e: Exception) {
                null
            }
        }
    }

    internal interface GeoIpApi {
        @GET("geoip")
        fun getMyLocation(): Single<ApiResponse.Normal<LocationResponse>>

        @JsonClass(generateAdapter = true)
        data class LocationResponse(@Json(name = "coordinate") val latLng: LatLng?)
    }
}
