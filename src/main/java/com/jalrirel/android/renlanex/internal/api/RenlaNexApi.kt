/*
 * Declares the Retrofit GET call that fetches one vehicle's history by id, wrapped in a normal API
 * response and emitted once through an Rx Single.
 */
package com.jalrirel.android.renlanex.internal.api

import com.jalrirel.android.api.models.ApiResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

internal interface RenlaNexApi {
    @GET("vehicle_history/{vehicle_id}")
    fun getRenlaNex(@Path("vehicle_id") vehicleId: Int): Single<ApiResponse.Normal<RenlaNex>>
}
