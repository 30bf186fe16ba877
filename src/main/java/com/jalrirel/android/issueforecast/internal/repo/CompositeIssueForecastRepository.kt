package com.jalrirel.android.issueforecast.internal.repo

import com.jalrirel.android.issueforecast.IssueForecastRepoResponse
import com.jalrirel.android.issueforecast.IssueForecastRepository
import com.jalrirel.android.issueforecast.internal.models.ForecastWithVinWrapper
import java.time.Instant

/**
 * An [IssueForecastRepository] that will chain multiple [IssueForecastRepository]s together to
 * provide an overall enhanced implementation.
 *
 * - The [cache] repository will be used first to search for a response.
 * - If nothing is found here, the search moves on to [storage], which stores data locally for a configured number of days.
 * - If nothing is found here, the data will be requested from the [network], and a successful
 *   result is saved to both [cache] and [storage].
 */
internal class CompositeIssueForecastRepository(
        private val network: NetworkIssueForecastRepository,
        private val cache: IssueForecastCache,
        private val storage: DaysAgoIssueForecastStorage
) : IssueForecastRepository {

    override suspend fun getIssueForecasts(vin: String): IssueForecastRepoResponse {

        // Attempt to load from the in-memory cache, pass the request down if nothing successful is found
        val cachedResponse = cache.getIssueForecasts(vin)
        // Only Successful ends the chain here; NothingFound or any other cache response falls
        // through to storage.
        if (cachedResponse is IssueForecastRepoResponse.Successful) return cachedResponse

        // Storage hits are returned as they are and are not copied into the cache by this method.
        val storageResponse = storage.getIssueForecasts(vin)
        // Past this point the network response is returned unchanged, including an error response.
        if (storageResponse is IssueForecastRepoResponse.Successful) return storageResponse

        // Nothing usable stored locally, request from the network and keep a successful result
        return network.getIssueForecasts(vin).also { response ->
            if (response is IssueForecastRepoResponse.Successful) {
                val saved = response.payload.map { forecast -> ForecastWithVinWrapper(forecast, vin, Instant.now()) }
                cache.cache += saved
                storage.storage += saved
            }
        }
    }
}
