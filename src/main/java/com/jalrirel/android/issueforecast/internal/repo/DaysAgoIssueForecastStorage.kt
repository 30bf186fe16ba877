package com.jalrirel.android.issueforecast.internal.repo

import com.jalrirel.android.issueforecast.IssueForecastRepoResponse
import com.jalrirel.android.issueforecast.IssueForecastRepository
import com.jalrirel.android.issueforecast.internal.models.ForecastWithVinWrapper
import com.jalrirel.android.issueforecast.internal.successOrNoneFound
import com.jalrirel.android.issueforecast.internal.toForecasts
import com.jalrirel.android.persistence.PersistenceService

import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * An [IssueForecastRepository] implementation that relies on an on-disk [PersistenceService] to
 * save data. Forecasts are stored for a number of days configured by [daysAgo].
 */
internal class DaysAgoIssueForecastStorage(
        private val persistenceService: PersistenceService,
        private val daysAgo: Int
) : IssueForecastRepository {

    companion object {
        /**
         * Changing this key leaves previously saved forecasts unreachable.
         */
        private const val PERSISTENCE_KEY = "IssueOccurrencePersistenceKey"
    }

    /**
     * Every access reads or writes the whole persisted list. A missing list reads as empty.
     */
    internal var storage: List<ForecastWithVinWrapper>
        get() = persistenceService.getList(PERSISTENCE_KEY, ForecastWithVinWrapper::class.java) ?: emptyList()
        set(value) {
            persistenceService.setList(PERSISTENCE_KEY, value, ForecastWithVinWrapper::class.java)
        }

    /**
     * Clears any old forecast data from the local persistent cache, so that our stored data doesn't
     * grow without bounds. Generally should be called before queries take place.
     */
    private fun clearOldForecasts() {
        // Expiry is strict. With daysAgo = 7, an entry saved exactly seven days ago is already
        // dropped. The list is rewritten even when nothing expired.
        storage = storage
                .filter { f -> f.timeSaved.isWithinWindow }
    }

    /**
     * For use in processing the [ForecastWithVinWrapper.timeSaved] property from the persisted model
     * in determining when items should be considered for discard or display. Returns true if the item
     * is still within the valid window for retrieval.
     */
    private val Instant.isWithinWindow: Boolean
        get() = isAfter(Instant.now().minus(daysAgo.toLong(), ChronoUnit.DAYS))

    override suspend fun getIssueForecasts(vin: String): IssueForecastRepoResponse {

        // Pruning first means expired entries are never returned. The window is measured from the
        // current time on each call.
        clearOldForecasts()

        // This reads the list again after pruning. Entries for other VINs stay stored but are
        // ignored.
        return storage
                .filter { f -> f.vin == vin }
                .toForecasts()
                .successOrNoneFound(IssueForecastRepoResponse.Source.STORAGE)
    }
}
