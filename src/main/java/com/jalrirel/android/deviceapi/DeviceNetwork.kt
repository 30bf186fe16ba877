/*
 * Declares the device refresh contract: a suspending call that returns either the resulting
 * device, or a failure carrying a reason category and the caught exception.
 */
package com.jalrirel.android.deviceapi

import com.squareup.moshi.JsonClass

interface DeviceNetwork {

    sealed class Response {
        @JsonClass(generateAdapter = true)
        data class Success(val device: Device) : Response()
        @JsonClass(generateAdapter = true)
        data class Failure(val errorReason: ErrorReason, val exception: Exception) : Response() {
            enum class ErrorReason {
                NETWORK_ERROR,
                OTHER_ERROR
            }
        }
    }

    suspend fun refreshDevice(device: Device): Response
}
