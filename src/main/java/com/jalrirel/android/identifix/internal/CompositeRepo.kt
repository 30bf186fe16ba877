package com.jalrirel.android.identifix.internal

import com.jalrirel.android.identifix.IdentifixRepository

/**
 * A composite [IdentifixRepository] that delegates primarily to the [NetworkRepo], and reports the
 * responses to an [IdentifixResponseCache]. The cache is also consulted before fetching the
 * [NetworkRepo], and the cached value is returned if available.
 */
internal class CompositeRepo(private val network: NetworkRepo,
                             private val cache: IdentifixResponseCache) : IdentifixRepository {
    /**
     * Returns the receiver unchanged, so a response can be stored and returned in one expression.
     */
    private fun IdentifixRepository.IdentifixResponse.alsoReportToCache(vin: String, code: String)
            : IdentifixRepository.IdentifixResponse = also {
        cache.reportResponse(vin, code, this)
    }

    private fun IdentifixRepository.IdentifixResponse.canReturnFromCache(): Boolean {
        // Cached network errors are not returned, so they are fetched again via the network.
        // Every other cached response may be returned.
        return when (this) {
            is IdentifixRepository.IdentifixResponse.NetworkError -> false
            else -> true
        }
    }

    override suspend fun getIdentifixes(vin: String, code: String): IdentifixRepository.IdentifixResponse {
        val cachedResponse = cache.getCachedResponse(vin, code)

        // A cached NetworkError is passed over, so that key goes to the network again and the new
        // response replaces it.
        if (cachedResponse != null && cachedResponse.canReturnFromCache()) {
            return cachedResponse
        }

        val networkResponse = network.getIdentifixes(vin, code)

        // Every network response is stored, NetworkError included; only canReturnFromCache keeps
        // errors from being served back.
        return networkResponse.alsoReportToCache(vin, code)
    }
}
