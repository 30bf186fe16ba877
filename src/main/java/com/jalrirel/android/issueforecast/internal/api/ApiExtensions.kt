/*
 * Extension helpers that turn forecast lists into repository responses, mapping an empty list to a
 * nothing-found response and unwrapping VIN-wrapped results into bare forecasts.
 */
package com.jalrirel.android.issueforecast.internal.api

import com.jalrirel.android.issueforecast.internal.IssueForecast
import com.jalrirel.android.issueforecast.internal.api.models.ForecastWithVinWrapper
import com.jalrirel.android.issueforecast.internal.api.models.IssueForecastRepoResponse
import com.jalrirel.android.issueforecast.internal.api.models.IssueForecastRepoResponse.Source

internal fun List<IssueForecast>.fromSource(source: Source) = IssueForecastRepoResponse.successful(this, source)

/**
 * An empty list yields nothingFound and the source is ignored; otherwise the list is reported as
 * successful with that source.
 */
internal fun List<IssueForecast>.successOrNoneFound(source: Source): IssueForecastRepoResponse =
    if (isEmpty())
        IssueForecastRepoResponse.nothingFound()
    else fromSource(source)

internal fun List<ForecastWithVinWrapper>.toForecasts() = map { it.forecast }
