/*
 * Declares a Retrofit PUT to devices/{unique_id} that sends a device wrapped in a body whose only
 * JSON field is "device". The response is emitted through an RxJava Single as an
 * ApiResponse.Normal wrapping a Device.
 */
package com.jalrirel.android.deviceapi.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.deviceapi.Device

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface DeviceApi {
  @PUT("devices/{unique_id}")
  fun updateDevice(
      @Path("unique_id") uniqueId: String,
      @Body request: DeviceUpdateRequest,
  ): Single<ApiResponse.Normal<Device>>

  @JsonClass(generateAdapter = true)
  data class DeviceUpdateRequest(
    @Json(name = "device")
    val device: Device
  )
}
