/*
 * Wraps vehicle repository calls for activity code. The create and VIN-update helpers return the
 * vehicle on success. On failure they ask the user through a retry dialog, then call themselves
 * again if the user agrees or return null if not. A separate check reports whether a user has any
 * vehicles.
 */
package com.jalrirel.android.mainactivity.internal

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.extensions.showNetworkRetryDialog
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository

suspend fun AppCompatActivity.createVehicleWithNetworkRetry(
    request: VehicleRepository.CreateVehicleRequest,
    repo: VehicleRepository
): Vehicle? {

    return when (val result = repo.createVehicle(request)) {
        is VehicleRepository.VehicleRepoResponse.Successful -> {
            result.payload
        }
        is VehicleRepository.VehicleRepoResponse.Unsuccessful -> {
            // This recursion repeats until the call succeeds or the user declines, with no cap on
            // attempts.
            if (showNetworkRetryDialog()) createVehicleWithNetworkRetry(request, repo)
            else null
        }
    }
}


suspend fun VehicleRepository.doesUserHaveVehicles(
    userId: Int
): Boolean {
    val result = getVehiclesForUser(userId)
    val vehicles = result.payloadIfSuccessful

    // A null payload and an empty list both give false.
    return !vehicles.isNullOrEmpty()
}

suspend fun AppCompatActivity.updateVinDetailsWithNetworkRetry(
    request: VehicleRepository.SetVinDetailsRequest,
    repo: VehicleRepository
): Vehicle? {

    return when (val result = repo.setVinDetails(request)) {
        is VehicleRepository.VehicleRepoResponse.Successful -> {
            result.payload
        }
        is VehicleRepository.VehicleRepoResponse.Unsuccessful -> {
            if (showNetworkRetryDialog()) updateVinDetailsWithNetworkRetry(request, repo)
            else null
        }
    }
}
