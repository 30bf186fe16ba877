/*
 * Puts an in-memory product cache in front of NetworkBuyPartsRepository. Session creation and
 * checkout URL calls pass straight through, while product lists are kept per search id for the
 * life of this object.
 */
package com.jalrirel.android.buyparts.internal.api

import com.jalrirel.android.buyparts.PartsBuyingSession
import com.jalrirel.android.buyparts.Product
import com.jalrirel.android.buyparts.ProductSelection
import com.jalrirel.android.buyparts.internal.api.request.CreateSessionRequest
import okhttp3.HttpUrl

internal class BuyPartsRepoImpl(private val network: NetworkBuyPartsRepository) : BuyPartsRepository {

    /**
     * Keyed by search id; entries are never removed, so a cached list stays until this object is
     * discarded.
     */
    private val productsMap: MutableMap<Int, List<Product>> = mutableMapOf()

    private fun saveToCache(list: List<Product>, searchId: Int) {
        productsMap[searchId] = list
    }

    /**
     * Failures are not stored, so the next lookup for that search goes to the network again.
     */
    private fun saveToCacheIfSuccess(result: RepoResult<List<Product>>, searchId: Int) {
        when (result) {
            is RepoResult.Successful -> {
                saveToCache(result.payload, searchId)
            }
        }
    }

    override suspend fun createSession(request: CreateSessionRequest): RepoResult<PartsBuyingSession> = network.createSession(request)

    override suspend fun getCheckoutUrl(sessionId: Int, selections: List<ProductSelection>): RepoResult<HttpUrl> =
        network.getCheckoutUrl(sessionId, selections)

    // Cached products are served first; otherwise the network result is cached when successful
    override suspend fun getProductsForSearch(searchId: Int): RepoResult<List<Product>> =
        when (productsMap[searchId]) {
            // A missing key means a cache miss; an empty list that was fetched successfully is
            // still served from the cache.
            null -> {
                // For example, the first call for search 7 fetches here and stores a Successful
                // list under 7, and a second call returns that list tagged CACHE.
                val networkResult = network.getProductsForSearch(searchId)
                saveToCacheIfSuccess(networkResult, searchId)
                networkResult
            }
            else -> RepoResult.Successful(productsMap[searchId]!!, RepoResult.Source.CACHE)
        }
}
