package com.jalrirel.android.deviceapi.internal

import Gb.o_2
import Gb.r_2

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.deviceapi.Device

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface DeviceApi {
  /**
   * The device's unique id goes in the path, and the full device goes in the body, wrapped under a
   * single "device" key.
   */
  @PUT("devices/{unique_id}")
  fun updateDevice(
      @Path("unique_id") uniqueId: String,
      @Body request: DeviceUpdateRequest,
  ): Single<ApiResponse.Normal<Device>>

  @r_2(generateAdapter = true)
  data class DeviceUpdateRequest(
    @o_2(name = "device")
    val device: Device
  )
}
