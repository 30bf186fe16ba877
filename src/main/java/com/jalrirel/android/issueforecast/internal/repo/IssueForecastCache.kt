package com.jalrirel.android.issueforecast.internal.repo

import com.jalrirel.android.issueforecast.IssueForecastRepoResponse
import com.jalrirel.android.issueforecast.IssueForecastRepository
import com.jalrirel.android.issueforecast.internal.models.ForecastWithVinWrapper
import com.jalrirel.android.issueforecast.internal.successOrNoneFound
import com.jalrirel.android.issueforecast.internal.toForecasts

/**
 * An [IssueForecastRepository] implementation that relies on a simple in-memory cache
 * in order to store and retrieve data in a performant way
 */
internal object IssueForecastCache : IssueForecastRepository {

    /**
     * Shared by all callers for the process lifetime, since this is a singleton object; starts
     * empty.
     */
    internal var cache: List<ForecastWithVinWrapper> = emptyList()

    /**
     * Exact VIN match only; no matches gives NothingFound.
     */
    override suspend fun getIssueForecasts(vin: String) = cache
            .filter { f -> f.vin == vin }
            .toForecasts()
            .successOrNoneFound(IssueForecastRepoResponse.Source.CACHE)
}
