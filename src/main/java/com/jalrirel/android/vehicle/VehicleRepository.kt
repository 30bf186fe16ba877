/*
 * Declares the vehicle operations as suspend functions. Each one wraps its result in
 * VehicleRepoResponse: either Successful with a payload, or Unsuccessful with an ErrorReason and
 * an optional exception.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.graphqlapi.internal.type.UpdateVehicleInput

interface VehicleRepository {
    sealed class VehicleRepoResponse<T> {
        data class Successful<T>(val payload: T) : VehicleRepoResponse<T>()
        data class Unsuccessful<T>(
            val reason: ErrorReason,
            val exception: Exception?
        ) : VehicleRepoResponse<T>() {
            enum class ErrorReason {
                NETWORK_ERROR,
                UNKNOWN_ERROR
            }
        }

        /**
         * This is null for any Unsuccessful response. When T is nullable, a Successful null
         * payload also reads as null.
         */
        val payloadIfSuccessful: T?
            get() = (this as? Successful<T>)?.payload

        /**
         * This empty companion gives extension functions the receiver
         * VehicleRepoResponse.Companion.
         */
        companion object
    }

    suspend fun getVehiclesForUser(): VehicleRepoResponse<List<Vehicle>>
    suspend fun getVehicleById(vehicleId: Int): VehicleRepoResponse<Vehicle>
    suspend fun createVehicle(vin: String): VehicleRepoResponse<Vehicle>
    suspend fun updateVehicle(request: UpdateVehicleInput): VehicleRepoResponse<Vehicle>
    suspend fun deleteVehicle(vehicleId: Int): VehicleRepoResponse<Int>
}
