/*
 * Declares the suspending lookup of issue forecasts for one vin string.
 */
package com.jalrirel.android.issueforecast

interface IssueForecastRepository {
  suspend fun getIssueForecasts(vin: String): IssueForecastRepoResponse
}
