/*
 * Serves forecasts saved under one persistence key, keeping only entries saved within the last
 * daysAgo days. Each lookup first rewrites the stored list without expired entries, then filters
 * what remains by VIN and reports success from STORAGE, or nothing found.
 */
package com.jalrirel.android.issueforecast.internal.api.repo

import com.jalrirel.android.issueforecast.internal.api.models.ForecastWithVinWrapper
import com.jalrirel.android.issueforecast.internal.api.models.IssueForecastRepoResponse
import com.jalrirel.android.issueforecast.internal.api.successOrNoneFound
import com.jalrirel.android.issueforecast.internal.api.toForecasts
import com.jalrirel.android.serialization.persistance.PersistenceService
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

internal class DaysAgoIssueForecastStorage(
    private val persistenceService: PersistenceService,
    private val daysAgo: Int
) : IssueForecastRepository {
  internal companion object {
    private const val ISSUE_OCCURRENCE_PERSISTENCE_KEY = "IssueOccurrencePersistenceKey"
  }

  override suspend fun getIssueForecasts(vin: String): IssueForecastRepoResponse {
    // Pruning runs before the read, so expired entries are never returned and are removed from
    // persistence on every lookup.
    clearOldForecasts()
    return getStorage()
        .filter { it.vin == vin }
        .toForecasts()
        .successOrNoneFound(IssueForecastRepoResponse.Source.STORAGE)
  }

  private fun getStorage(): List<ForecastWithVinWrapper> {
    // A missing list is treated as empty.
    return persistenceService.getList(ISSUE_OCCURRENCE_PERSISTENCE_KEY, ForecastWithVinWrapper::class.java) ?: emptyList()
  }

  private fun setStorage(forecasts: List<ForecastWithVinWrapper>) {
    persistenceService.setList(ISSUE_OCCURRENCE_PERSISTENCE_KEY, forecasts, ForecastWithVinWrapper::class.java)
  }

  private fun clearOldForecasts() {
    getStorage()
        .filter { it.timeSaved.isWithinWindow() }
        .let(::setStorage)
  }

  /**
   * The check is strictly after the cutoff: with daysAgo 7, an entry saved exactly seven days
   * before now is dropped.
   */
  private fun Instant.isWithinWindow(): Boolean = isAfter(Instant.now().minus(daysAgo.toLong(), ChronoUnit.DAYS))
}
