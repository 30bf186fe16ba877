package com.jalrirel.android.vehiclevalue.internal.api

import com.jalrirel.android.vehiclevalue.internal.VehicleValue

/** A vehicle's estimated market value, from the server or from what was fetched before. */
interface VehicleValueRepository {
    suspend fun getVehicleValue(vehicleId: Int): RepoResponse
}

sealed class RepoResponse {
    data class Successful(val payload: VehicleValue) : RepoResponse()
    /** The server has no value for the vehicle (for one, no mileage is known yet). */
    object NoneFound : RepoResponse()
    data class RepoError(val exception: Throwable) : RepoResponse()
    object Loading : RepoResponse()
}
