/*
 * Creates a vehicle through VehicleRepository and, on any unsuccessful response, asks through
 * NetworkRetryDialog whether to try again. Impl repeats the same request by calling begin again
 * until it succeeds or the user declines, returning the created Vehicle or null.
 */
package com.jalrirel.android.preferredvehicle.internal

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepoResponse
import com.jalrirel.android.vehicle.VehicleRepository

interface VehicleCreateWithNetworkRetry {
  suspend fun begin(
    activity: AppCompatActivity,
    request: VehicleRepository.CreateVehicleRequest,
  ): Vehicle?

  class Impl(
    private val vehicleRepository: VehicleRepository,
    private val networkRetryDialog: NetworkRetryDialog,
  ) : VehicleCreateWithNetworkRetry {
    override suspend fun begin(
      activity: AppCompatActivity,
      request: VehicleRepository.CreateVehicleRequest,
    ): Vehicle? = when (val result = vehicleRepository.createVehicle(request)) {
      is VehicleRepoResponse.Successful -> result.payload
      is VehicleRepoResponse.Unsuccessful -> {
        // Each retry adds one nested call, and only the user's choice in the dialog sets how many
        // attempts are made.
        if (networkRetryDialog.show(activity)) {
          begin(activity, request)
        } else {
          null
        }
      }
    }
  }
}
