package com.jalrirel.android.device.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.deviceapi.Device

import io.reactivex.Single

import ld.g_2
import ld.h_2

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeviceApi {

    @h_2(generateAdapter = true)
    data class DeviceUpdateRequest(
        @g_2(name = "device")
        val device: Device
    )

    /**
     * The unique_id path segment is filled from deviceUniqueId, and the body wraps the device
     * under a "device" key.
     */
    @PUT("devices/{unique_id}")
    fun updateDevice(
        @Path("unique_id") deviceUniqueId: String,
        @Body request: DeviceUpdateRequest
    ): Single<ApiResponse.Normal<Device>>
}
