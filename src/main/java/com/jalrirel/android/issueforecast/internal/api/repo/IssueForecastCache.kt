/*
 * Keeps forecasts in a single shared mutable list and answers lookups by filtering it by VIN,
 * reporting CACHE as the source when any entry matches.
 */
package com.jalrirel.android.issueforecast.internal.api.repo

import com.jalrirel.android.issueforecast.internal.api.models.ForecastWithVinWrapper
import com.jalrirel.android.issueforecast.internal.api.models.IssueForecastRepoResponse
import com.jalrirel.android.issueforecast.internal.api.successOrNoneFound
import com.jalrirel.android.issueforecast.internal.api.toForecasts

internal object IssueForecastCache : IssueForecastRepository {
  /**
   * Starts empty, and nothing in this object assigns it.
   */
  internal var cache: List<ForecastWithVinWrapper> = emptyList()

  override suspend fun getIssueForecasts(vin: String): IssueForecastRepoResponse {
    return cache.filter { it.vin == vin }.toForecasts().successOrNoneFound(IssueForecastRepoResponse.Source.CACHE)
  }
}
