/*
 * Defines the contract for refreshing a Device over the network. The sealed Response has two
 * outcomes: Success holds the device, and Failure holds an error reason together with the
 * exception.
 */
package com.jalrirel.android.device

import com.jalrirel.android.deviceapi.Device
import com.squareup.moshi.JsonClass

public interface DeviceNetwork {
    public sealed class Response {
        @JsonClass(generateAdapter = true)
        public data class Success(
            val device: Device
        ) : Response()

        @JsonClass(generateAdapter = true)
        public data class Failure(
            val errorReason: ErrorReason,
            val exception: Exception
        ) : Response() {
            enum class ErrorReason {
                NETWORK_ERROR,
                OTHER_ERROR
            }
        }
    }

    public suspend fun refreshDevice(device: Device): Response
}
