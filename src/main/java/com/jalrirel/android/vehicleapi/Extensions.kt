/*
 * Helpers that wrap fetched vehicle data as repository responses: an empty list or a null VIN
 * result becomes NoneFound, and anything else becomes Successful tagged with the given source.
 */
package com.jalrirel.android.vehicleapi

import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleapi.models.VinDetails

/**
 * Null when payloadIfSuccessful is null or no vehicle's vin equals the given one; the first match
 * in list order wins.
 */
fun VehicleRepoResponse<List<Vehicle>>.havingVin(vin: String) = payloadIfSuccessful?.find { it.vin == vin }

fun List<Vehicle>.successOrNoneFound(source: VehicleRepoResponse.Successful.Source): VehicleRepoResponse<List<Vehicle>> =
    if (isEmpty()) VehicleRepoResponse.Unsuccessful.NoneFound() else VehicleRepoResponse.Successful(this, source)

fun VinDetails?.successOrNoneFound(source: VehicleRepoResponse.Successful.Source): VehicleRepoResponse<VinDetails> =
    if (this == null) VehicleRepoResponse.Unsuccessful.NoneFound() else VehicleRepoResponse.Successful(this, source)
