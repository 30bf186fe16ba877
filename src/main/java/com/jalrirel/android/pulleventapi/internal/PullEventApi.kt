/*
 * Declares the REST endpoints for reading one pull event by numeric id and for creating one from a
 * request body. Each call returns an RxJava Single wrapping ApiResponse.Normal, which
 * NetworkPullEventRepository awaits and unwraps.
 */
package com.jalrirel.android.pulleventapi.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PullEventApi {
    /**
     * The id is substituted into the path, so 42 requests pull_events/42.
     */
    @GET("pull_events/{id}")
    @Headers("X-Endpoint-Version: 2018-10-19")
    fun getPullEvent(@Path("id") id: Int): Single<ApiResponse.Normal<PullEvent>>

    @POST("pull_events")
    @Headers("X-Endpoint-Version: 2018-10-19")
    fun createPullEvent(@Body request: CreatePullEventRequest): Single<ApiResponse.Normal<PullEvent>>
}
