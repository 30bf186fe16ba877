/*
 * Retrofit service that fetches one vehicle's forecasts as a single-emission reactive call.
 */
package com.jalrirel.android.issueforecast.internal.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.issueforecast.internal.IssueForecast
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

internal interface IssueForecastApi {

    /**
     * Sends GET issue_occurrences with the vin as a query parameter.
     */
    @GET("issue_occurrences")
    fun getIssueForecasts(@Query("vin") vin: String): Single<ApiResponse.Normal<List<IssueForecast>>>
}
