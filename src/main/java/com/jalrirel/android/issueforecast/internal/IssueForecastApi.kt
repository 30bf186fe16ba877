/*
 * Retrofit declaration of one GET request that sends the VIN as the vin query parameter and emits
 * the parsed forecast list once through a Single.
 */
package com.jalrirel.android.issueforecast.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.issueforecast.IssueForecast

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Allows retrieval of forecast data from the API
 */
internal interface IssueForecastApi {

    @GET("issue_occurrences")
    fun getIssueForecasts(@Query("vin") vin: String): Single<ApiResponse.Normal<List<IssueForecast>>>

}
