/*
 * Answers oil reads from memory first, so once a VIN has a value, the network is not asked again
 * in this process. Storage is used only when the network call ends in a RepoError; a NoData answer
 * is returned as is.
 */
package com.jalrirel.android.wearitems.internal.repository.oil

import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest
import com.jalrirel.android.wearitems.models.OilReplacement

/** Reads the cache, then the network, then storage; what the network gives is kept in both. */
internal class CompositeOilRepo(
    private val network: OilNetwork,
    private val cache: OilCache,
    private val storage: OilStorage,
) : OilRepo {
    /**
     * Only successful payloads reach the cache and storage, so a newly created record also becomes
     * the cached latest for its VIN.
     */
    private fun report(response: WearItemsResponse<OilReplacement>) {
        response.valueIfSuccessful?.let {
            cache.reportOilReplacement(it)
            storage.reportOilReplacement(it)
        }
    }

    override suspend fun getOilReplacement(vin: String): WearItemsResponse<OilReplacement> {
        cache.getOilReplacement(vin)?.let { return WearItemsResponse.successful(it) }
        val response = network.getOilReplacement(vin).also { report(it) }
        // Falling back to storage keeps a stored value available when the request fails; with
        // nothing stored, the error itself is returned.
        if (response is WearItemsResponse.RepoError) {
            storage.getStoredOilReplacement(vin)?.let { return WearItemsResponse.successful(it) }
        }
        return response
    }

    override suspend fun createOilReplacement(request: OilReplacementRequest): WearItemsResponse<OilReplacement> =
        network.createOilReplacement(request).also { report(it) }
}
