/*
 * Combines network, cache and storage tread sources: reads try the cache first, then the network,
 * then storage, and each successful network result is written to both cache and storage.
 */
package com.jalrirel.android.wearitems.internal.repository.tiretread

import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.CreateTireTreadWearRequest
import com.jalrirel.android.wearitems.models.TireTread

internal class CompositeTireTreadRepo(
    private val network: NetworkTireTreadRepo,
    private val cache: TireTreadCache,
    private val storage: TireTreadStorage,
) : TireTreadRepo {
    private fun report(tireTreads: List<TireTread>) {
        cache.reportTreads(tireTreads)
        storage.reportTreads(tireTreads)
    }

    override suspend fun createTireTread(request: CreateTireTreadWearRequest): WearItemsResponse<TireTread> {
        val response = network.createTireTread(request)
        // Only a successful creation is recorded; a failed response is returned unchanged.
        response.valueIfSuccessful?.let { report(listOf(it)) }
        return response
    }

    override suspend fun getTireTreads(vin: String): WearItemsResponse<List<TireTread>> {
        val cachedValue = cache.getTireTreads(vin)
        if (cachedValue != null) {
            return WearItemsResponse.successful(cachedValue)
        }
        val response = network.getTireTreads(vin)
        // A successful network list, even an empty one, refreshes cache and storage and takes
        // precedence over stored data.
        if (response is WearItemsResponse.Successful) {
            report(response.payload)
            return response
        }

        // Storage is consulted only after the network fails; if it holds nothing, the original
        // failure is returned.
        val storageValue = storage.getTireTreads(vin)
        if (storageValue != null) {
            return WearItemsResponse.successful(storageValue)
        }

        return response
    }
}
