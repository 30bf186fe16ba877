/*
 * Lookup contract for forecast sources: given a VIN, return a typed response.
 */
package com.jalrirel.android.issueforecast.internal.api.repo

import com.jalrirel.android.issueforecast.internal.api.models.IssueForecastRepoResponse

internal interface IssueForecastRepository {
  suspend fun getIssueForecasts(vin: String): IssueForecastRepoResponse
}
