/*
 * Helpers that unwrap stored wrappers into plain forecasts and turn a forecast list into a
 * repository response tagged with its source.
 */
package com.jalrirel.android.issueforecast.internal

import com.jalrirel.android.issueforecast.IssueForecast
import com.jalrirel.android.issueforecast.IssueForecastRepoResponse
import com.jalrirel.android.issueforecast.internal.models.ForecastWithVinWrapper

internal fun List<ForecastWithVinWrapper>.toForecasts() = map { wrapper -> wrapper.forecast }

internal fun List<IssueForecast>.fromSource(source: IssueForecastRepoResponse.Source): IssueForecastRepoResponse.Successful
    = IssueForecastRepoResponse.successful(this, source)

internal fun List<IssueForecast>.successOrNoneFound(source: IssueForecastRepoResponse.Source): IssueForecastRepoResponse = when {
    // An empty list becomes nothing-found rather than an empty success, so callers treat it as a
    // miss.
    isEmpty() -> IssueForecastRepoResponse.nothingFound()
    else -> fromSource(source)
}
