/*
 * Result type for repository calls: either a Successful payload or an Unsuccessful case holding a
 * known ErrorReason or the caught exception.
 */
package com.jalrirel.android.vehicle

sealed class VehicleRepoResponse<T> {

    companion object

    data class Successful<T>(val payload: T) : VehicleRepoResponse<T>()
    sealed class Unsuccessful<T> : VehicleRepoResponse<T>() {
        class ExpectedError<T>(
            val reason: ErrorReason
        ) : Unsuccessful<T>() {
            enum class ErrorReason {
                NETWORK_ERROR,
                INVALID_VIN,
                NOT_FOUND
            }
        }
        class UnknownError<T>(private val exception: Exception) : Unsuccessful<T>()
    }

    /**
     * Yields the payload only for Successful and null otherwise, so the error detail is dropped.
     */
    fun getPayloadIfSuccessful() = when (this) {
        is VehicleRepoResponse.Successful<T> -> payload
        else -> null
    }
}
