package com.jalrirel.android.issueforecast.internal.api.repo

import com.jalrirel.android.issueforecast.internal.api.models.IssueForecastRepoResponse

/**
 * Returns the first successful response from the cache, then storage, and otherwise falls back
 * to the network.
 */
internal class CompositeIssueForecastRepository(
    private val network: NetworkIssueForecastRepository,
    private val cache: IssueForecastCache,
    private val storage: DaysAgoIssueForecastStorage
) : IssueForecastRepository {
  /**
   * NothingFound or Error from cache and storage is ignored. When both miss, the network's
   * response is returned as is, including its Error, and is not written back here.
   */
  override suspend fun getIssueForecasts(vin: String): IssueForecastRepoResponse {
    val cacheResponse = cache.getIssueForecasts(vin)
    if (cacheResponse is IssueForecastRepoResponse.Successful) return cacheResponse

    val storageResponse = storage.getIssueForecasts(vin)
    if (storageResponse is IssueForecastRepoResponse.Successful) return storageResponse

    return network.getIssueForecasts(vin)
  }
}
