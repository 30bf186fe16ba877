package com.jalrirel.android.renlanex.internal

import com.jalrirel.android.api.models.ApiResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * I get the data for the incident reports.
 *
 */
internal interface RenlaNexApi {
    /**
     * The vehicle id fills the path, so 42 requests vehicle_history/42.
     */
    @GET("vehicle_history/{vehicle_id}")
    fun getRenlaNex(@Path("vehicle_id") vehicleId: Int): Single<ApiResponse.Normal<RenlaNex>>
}
