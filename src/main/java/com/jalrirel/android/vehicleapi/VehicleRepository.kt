/*
 * Declares suspending vehicle operations: listing a user's vehicles, looking up VIN details,
 * creating a vehicle, replacing its VIN details and deleting it. Each one returns a
 * VehicleRepoResponse, and the two request classes bundle the inputs for create and update.
 */
package com.jalrirel.android.vehicleapi

import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.squareup.moshi.JsonClass

interface VehicleRepository {
	/**
	 * Moshi code generation builds the JSON adapter for this class,
	 * VehicleRepository_CreateVehicleRequestJsonAdapter.
	 */
	@JsonClass(generateAdapter = true)
	data class CreateVehicleRequest(
		val userId: Int,
		val vinDetails: VinDetails,
		val isUserSuppliedVin: Boolean,
	)

	@JsonClass(generateAdapter = true)
	data class SetVinDetailsRequest(
		val userId: Int,
		val vehicleId: Int,
		val newVinDetails: VinDetails
	)

	suspend fun getVehiclesForUser(userId: Int): VehicleRepoResponse<List<Vehicle>>
	suspend fun getVinDetails(
		vin: String
	): VehicleRepoResponse<VinDetails>
	suspend fun createVehicle(
		request: CreateVehicleRequest
	): VehicleRepoResponse<Vehicle>
	suspend fun setVinDetails(
		request: SetVinDetailsRequest
	): VehicleRepoResponse<Vehicle>
	suspend fun deleteVehicle(vehicleId: Int): VehicleRepoResponse<Vehicle>
}
