/*
 * Declares the Retrofit endpoint that fetches one vehicle's timeline items as a single unpaged
 * response, sending a fixed endpoint-version header with each request.
 */
package com.jalrirel.android.main.timeline.repositories

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.main.timeline.models.TimelineItem

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface TimelineApi {

    @Headers("X-Endpoint-Version: 2019-03-22")
    @GET("vehicles/{vehicle_id}/timeline_items")
    fun getTimelineItemsForVehicleId(@Path("vehicle_id") vehicleId: Int): Single<ApiResponse.Unpaged<TimelineItem>>

}
