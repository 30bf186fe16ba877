/*
 * Serves battery replacement and resting voltage data per VIN by layering a cache, a network
 * source and storage behind one repository. Reads try the cache first, then the network. Every
 * network response, successful or not, goes to both cache and storage. If the network call fails,
 * a stored value for the VIN is returned as a success instead. Updates always go to the network,
 * and their responses are saved the same way.
 */
package com.jalrirel.android.wearitems.internal.repository.battery

import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.BatteryReplacementRequest
import com.jalrirel.android.wearitems.apirequest.RestingVoltageRequest
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage

internal class CompositeBatteryRepository(
    private val network: NetworkBatteryRepository,
    private val cache: BatteryCache,
    private val storage: BatteryStorage
) : BatteryRepo {

    /**
     * The cache entry is keyed by VIN, but storage is passed only the response.
     */
    private fun saveNetworkReplacementResponse(response: WearItemsResponse<BatteryReplacement>, vin: String) {
        cache.reportReplacedResponse(vin, response)
        storage.reportReplacedResponse(response)
    }

    private fun saveNetworkVoltageResponse(response: WearItemsResponse<RestingVoltage>, vin: String) {
        cache.reportRestingVoltageResponse(vin, response)
        storage.reportRestingVoltageResponse(response)
    }

    override suspend fun getBatteryReplacement(vin: String): WearItemsResponse<BatteryReplacement> {

        // A non-null cached response is returned unchanged, without any network call.
        cache.getCachedReplacementResponse(vin)?.let {
            return it
        }

        val networkResponse = network.getBatteryReplacement(vin)
        // Saving happens before the success check, so failed responses also reach the cache and
        // storage.
        saveNetworkReplacementResponse(networkResponse, vin)

        // A stored value turns a failure into a success, so callers can't tell it came from
        // storage. With no stored value, the failed network response is returned.
        if (networkResponse.isSuccessful.not()) {
            storage.getStoredBatteryReplacement(vin)?.let {
                return WearItemsResponse.successful(value = it)
            }
        }

        return networkResponse
    }

    override suspend fun getRestingVoltage(vin: String): WearItemsResponse<RestingVoltage> {

        cache.getCachedRestingVoltageResponse(vin)?.let {
            return it
        }

        val networkResponse = network.getRestingVoltage(vin)
        saveNetworkVoltageResponse(networkResponse, vin)

        if (networkResponse.isSuccessful.not()) {
            storage.getStoredRestingVoltage(vin)?.let {
                return WearItemsResponse.successful(value = it)
            }
        }

        return networkResponse
    }

    /**
     * Updates skip the cache lookup. The response, whatever its outcome, is saved under
     * request.vehicleVin.
     */
    override suspend fun updateReplaced(request: BatteryReplacementRequest): WearItemsResponse<BatteryReplacement> {
        return network.updateReplaced(request).also {
            saveNetworkReplacementResponse(it, request.vehicleVin)
        }
    }

    override suspend fun updateRestingVoltage(request: RestingVoltageRequest): WearItemsResponse<RestingVoltage> {
        return network.updateRestingVoltage(request).also {
            saveNetworkVoltageResponse(it, request.vehicleVin)
        }
    }

}
