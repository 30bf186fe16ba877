/*
 * Declares the Retrofit call that updates a device on the server. It sends a PUT to
 * devices/{unique_id} with the device wrapped under a "device" JSON key and returns the server's
 * response as an RxJava Single.
 */
package com.jalrirel.android.device.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.deviceapi.Device

import io.reactivex.Single

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeviceApi {

    @JsonClass(generateAdapter = true)
    data class DeviceUpdateRequest(
        @Json(name = "device")
        val device: Device
    )

    @PUT("devices/{unique_id}")
    fun updateDevice(
        @Path("unique_id") deviceUniqueId: String,
        @Body request: DeviceUpdateRequest
    ): Single<ApiResponse.Normal<Device>>
}
