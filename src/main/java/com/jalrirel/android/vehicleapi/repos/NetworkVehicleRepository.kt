/*
 * Implements VehicleRepository on top of VehicleApi: each method awaits an Rx call from the api,
 * takes the response's data, logs it and wraps it in Successful with source API. A
 * NetworkException is returned as Unsuccessful.Error rather than thrown. The three write methods
 * (deleteVehicle, setVinDetails, createVehicle) post VehiclesUpdatedMessage on the message bus
 * after a successful call; the two reads post nothing. ApiException is caught only in
 * getVinDetails and createVehicle, and only for invalid-VIN errors; any other ApiException reaches
 * the caller.
 */
package com.jalrirel.android.vehicleapi.repos

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.vehicleapi.VehicleApi
import com.jalrirel.android.vehicleapi.VehicleRepoResponse
import com.jalrirel.android.vehicleapi.VehicleRepoResponse.Successful
import com.jalrirel.android.vehicleapi.VehicleRepoResponse.Unsuccessful
import com.jalrirel.android.vehicleapi.VehicleRepository
import com.jalrirel.android.vehicleapi.message.VehiclesUpdatedMessage
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vehicleapi.request.ApiCreateVehicleRequest
import com.jalrirel.android.vindetails.UpdateVinDetailsRequest
import kotlinx.coroutines.rx2.await

internal class NetworkVehicleRepository(
    private val api: VehicleApi,
    private val logger: Logger,
    private val messageBus: MessageBus
) : VehicleRepository {
    /**
     * Returns the same VehiclesUpdatedMessage object on every read; the write methods post it.
     */
    val updatedMessage: VehiclesUpdatedMessage
        get() = VehiclesUpdatedMessage

    override suspend fun getVehiclesForUser(id: Int): VehicleRepoResponse<List<Vehicle>> {
        return try {
            // await suspends until the Rx source emits, and a NetworkException it raises goes to
            // the catch below.
            val response = api.getVehiclesForUser(id).await()
            val vehicles = response.data
            logger.i("successfully fetched vehicles", "user id:", id, "vehicles", vehicles.map { it.vehicleId })
            Successful(vehicles, Successful.Source.API)
        } catch (e: NetworkException) {
            logger.i(e, "error while trying to get vehicles for user", id)
            Unsuccessful.Error(e)
        }
    }

    override suspend fun deleteVehicle(vehicleId: Int): VehicleRepoResponse<Vehicle> {
        return try {
            val response = api.deleteVehicle(vehicleId).await()
            val vehicle = response.data
            logger.i("successfully deleted vehicle", vehicleId)
            // Runs only after the delete call returned, since a failure jumps straight to the
            // catch and posts nothing.
            messageBus.post(updatedMessage)
            Successful(vehicle, Successful.Source.API)
        } catch (e: NetworkException) {
            logger.i(e, "error while trying to delete a vehicle", vehicleId)
            Unsuccessful.Error(e)
        }
    }

    override suspend fun getVinDetails(vin: String): VehicleRepoResponse<VinDetails> {
        return try {
            val response = api.getVinDetails(vin).await()
            val details = response.data
            logger.i("got vehicles from api")
            Successful(details, Successful.Source.API)
        } catch (e: NetworkException) {
            logger.e(e, "network error while fetching vin details", vin)
            Unsuccessful.Error(e)
        } catch (e: ApiException) {
            // The match is a case-insensitive prefix check: "invalid vin: X" becomes an Error, but
            // "Bad request: Invalid VIN" is rethrown. orEmpty sends a null message to the rethrow
            // branch.
            if (e.message.orEmpty().startsWith("Invalid VIN", ignoreCase = true)) {
                logger.i("got bad vin while trying to search for vin details from the api")
                Unsuccessful.Error(e)
            } else {
                throw e
            }
        }
    }

    override suspend fun setVinDetails(request: VehicleRepository.SetVinDetailsRequest): VehicleRepoResponse<Vehicle> {
        return try {
            // The conversion sits inside the try, but only NetworkException is caught, so a
            // failure here reaches the caller.
            val apiRequest = UpdateVinDetailsRequest.fromVinDetails(request.newVinDetails)
            val response = api.setVinDetails(request.vehicleId, apiRequest).await()
            val vehicle = response.data
            logger.i("successfully set vin details for vehicle", request.vehicleId)
            messageBus.post(updatedMessage)
            Successful(vehicle, Successful.Source.API)
        } catch (e: NetworkException) {
            logger.i(e, "error while trying to set vin details", request.vehicleId)
            Unsuccessful.Error(e)
        }
    }

    override suspend fun createVehicle(apiRequest: VehicleRepository.CreateVehicleRequest): VehicleRepoResponse<Vehicle> {
        return try {
            val request = ApiCreateVehicleRequest.fromRepoRequest(apiRequest)
            val response = api.createVehicle(request).await()
            val vehicle = response.data
            logger.i("successfully created vehicle", vehicle.vehicleId)
            messageBus.post(updatedMessage)
            Successful(vehicle, Successful.Source.API)
        } catch (e: NetworkException) {
            // Logs the requested VIN because a failed create returns no vehicle id.
            logger.i(e, "error while trying to create a vehicle", apiRequest.vinDetails.vin)
            Unsuccessful.Error(e)
        } catch (e: ApiException) {
            // This is stricter than getVinDetails. It needs type BAD_FORMAT plus a case-sensitive
            // "Invalid VIN" anywhere in the message. For example, a BAD_FORMAT "Bad request:
            // Invalid VIN" becomes an Error, while "invalid vin" or any other type is rethrown.
            if (e.type == ApiException.Type.BAD_FORMAT && e.message.orEmpty().contains("Invalid VIN")) {
                logger.i("got bad vin while trying to search for vin details from the api")
                Unsuccessful.Error(e)
            } else {
                throw e
            }
        }
    }
}
