/*
 * Puts a cache in front of the network wiper replacement repository. Reads try the cache for the
 * VIN first and fall back to the network, handing that response to the cache. Create and delete
 * always go to the network first and then notify the cache: create passes its response along,
 * while delete passes only the VIN.
 */
package com.jalrirel.android.wearitems.internal.repository.wiperwear

import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.WiperReplacementRequest
import com.jalrirel.android.wearitems.models.WiperReplacement

internal class CompositeWiperReplacementRepo(
    private val network: NetworkWiperReplacementRepo,
    private val cache: WiperReplacementCache,
) : WiperReplacementRepo {

    private fun reportDeletedWiper(vin: String) {
        cache.reportDeleteResponse(vin = vin)
    }

    private fun reportGetToCache(
        response: WearItemsResponse<List<WiperReplacement>>,
        vin: String,
    ) {
        cache.reportGetResponse(vin = vin, response = response)
    }

    private fun reportUpdatedToCache(
        response: WearItemsResponse<WiperReplacement>,
        vin: String,
    ) {
        cache.reportCreateResponse(vin = vin, response = response)
    }

    override suspend fun createWiperReplacement(
        request: WiperReplacementRequest
    ): WearItemsResponse<WiperReplacement> {
        return network.createWiperReplacement(request).also {
            reportUpdatedToCache(
                response = it,
                vin = request.vin,
            )
        }
    }

    override suspend fun deleteWiperReplacement(
        id: String,
        vin: String
    ): WearItemsResponse<WiperReplacement> {
        return network.deleteWiperReplacement(
            id = id,
            vin = vin,
        ).also {
            // Runs whatever the delete response holds, so the cache is told of the delete for this
            // VIN either way.
            reportDeletedWiper(vin = vin)
        }
    }

    override suspend fun getWiperReplacements(vin: String): WearItemsResponse<List<WiperReplacement>> {
        // A cached list is wrapped as successful; on a null from the cache, the network response,
        // successful or not, is reported to the cache.
        return cache.getWiperReplacements(vin = vin)?.let { WearItemsResponse.successful(it) }
            ?: network.getWiperReplacements(vin = vin).also {
                reportGetToCache(
                    response = it,
                    vin = vin
                )
            }
    }
}
