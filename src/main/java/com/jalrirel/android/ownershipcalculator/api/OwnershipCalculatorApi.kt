/*
 * Retrofit service declaring one GET that puts the VIN in the path and delivers the costs inside
 * ApiResponse.Normal through an RxJava Single.
 */
package com.jalrirel.android.ownershipcalculator.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.ownershipcalculator.models.OwnershipCosts
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface OwnershipCalculatorApi {
    @Headers("X-Endpoint-Version: 2023-04-14")
    @GET("vehicle_ownership_cost/{vin}")
    fun getOwnershipCosts(@Path("vin") vin: String): Single<ApiResponse.Normal<OwnershipCosts>>
}
