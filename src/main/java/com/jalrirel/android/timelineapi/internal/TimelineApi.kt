/*
 * Retrofit endpoint that fetches all timeline items for a vehicle id in one unpaged response,
 * emitted once as an RxJava Single.
 */
package com.jalrirel.android.timelineapi.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.timelineapi.TimelineItem

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface TimelineApi {

    @GET("vehicles/{vehicle_id}/timeline_items")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun getTimelineItemsForVehicleId(@Path("vehicle_id") vehicleId: Int): Single<ApiResponse.Unpaged<TimelineItem>>
}
