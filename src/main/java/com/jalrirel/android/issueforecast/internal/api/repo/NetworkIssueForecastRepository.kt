/*
 * Fetches forecasts for a VIN from the remote API, keeps at most the first three, and turns the
 * result into a response tagged API. An empty list becomes NothingFound and logs a warning. A
 * NetworkException is logged and becomes an Error response, while other exceptions propagate.
 */
package com.jalrirel.android.issueforecast.internal.api.repo

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.issueforecast.internal.api.IssueForecastApi
import com.jalrirel.android.issueforecast.internal.api.models.IssueForecastRepoResponse
import com.jalrirel.android.issueforecast.internal.api.successOrNoneFound
import com.jalrirel.android.logger.Logger
import kotlinx.coroutines.rx2.await

internal class NetworkIssueForecastRepository(
    private val api: IssueForecastApi,
    private val logger: Logger
) : IssueForecastRepository {
  internal companion object {
    private const val MAX_ISSUE_FORECASTS = 3
  }

  override suspend fun getIssueForecasts(vin: String): IssueForecastRepoResponse {
    return try {
      // await suspends until the Rx call delivers its result; take trims longer lists, so five
      // returned forecasts yield the first three.
      api.getIssueForecasts(vin)
          .await()
          .data
          .take(MAX_ISSUE_FORECASTS)
          .successOrNoneFound(IssueForecastRepoResponse.Source.API)
          .logIfNoneFound(vin)
    } catch (e: NetworkException) {
      logger.e(e, "There was a network error fetching issue occurrences", vin)
      IssueForecastRepoResponse.error(e)
    }
  }

  /**
   * Logs as a side effect and returns the response unchanged, so it can end the call chain.
   */
  private fun IssueForecastRepoResponse.logIfNoneFound(vin: String): IssueForecastRepoResponse {
    if (this is IssueForecastRepoResponse.NothingFound) logger.w("no issue forecast data found for vin", vin)
    return this
  }
}
