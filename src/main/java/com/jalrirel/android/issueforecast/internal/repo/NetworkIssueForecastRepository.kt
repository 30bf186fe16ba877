/*
 * Fetches forecasts for a VIN by awaiting the Retrofit Single inside a coroutine, keeps at most a
 * fixed number, and wraps them as an API-sourced success or nothing-found. A NetworkException
 * becomes an error response, and an empty result is logged as a warning.
 */
package com.jalrirel.android.issueforecast.internal.repo

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.issueforecast.IssueForecastRepoResponse
import com.jalrirel.android.issueforecast.IssueForecastRepository
import com.jalrirel.android.issueforecast.internal.IssueForecastApi
import com.jalrirel.android.issueforecast.internal.successOrNoneFound
import com.jalrirel.android.logger.Logger

import kotlinx.coroutines.rx3.await

/**
 * An [IssueForecastRepository] implementation that provides a single-shot, stateless, simple network
 * request implementation for use in the underlying [CompositeIssueForecastRepository].
 */
internal class NetworkIssueForecastRepository(private val api: IssueForecastApi, private val logger: Logger)
    : IssueForecastRepository {

    companion object {
        /**
         * For example, five forecasts from the server become the first three, while zero stays
         * empty and maps to nothing-found.
         */
        private const val MAX_FORECASTS_TO_RETURN = 3

    }


    override suspend fun getIssueForecasts(vin: String): IssueForecastRepoResponse = try {
        api
                .getIssueForecasts(vin)
                .await().data
                .take(MAX_FORECASTS_TO_RETURN)
                .successOrNoneFound(IssueForecastRepoResponse.Source.API)
                .logIfNoneFound(vin)
    } catch (e: NetworkException) {
        // Only NetworkException is caught here, so any other exception reaches the caller.
        logger.e(e, "There was a network error fetching issue occurrences", vin)
        IssueForecastRepoResponse.error(e)
    }

    /**
     * Returns the receiver unchanged in every case, so it can end the call chain.
     */
    private fun IssueForecastRepoResponse.logIfNoneFound(vin: String) = when (this) {
        is IssueForecastRepoResponse.NothingFound -> this.also {
            logger.w("no issue forecast data found for vin", vin)
        }
        else -> this
    }


}
