/*
 * Declares the Retrofit endpoints for issues, problems and pull events; each call returns an
 * RxJava Single that emits one response, a single item as ApiResponse.Normal or a page as
 * ApiResponse.Paged. Most calls pin an endpoint version through a fixed header, and fixed query
 * parameters written in a path string are sent along with the method's own parameters.
 */
package com.jalrirel.android.pullevent.internal.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.api.models.OrderParam
import com.jalrirel.android.pullevent.models.Issue
import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.pullevent.models.PullEvent
import com.jalrirel.android.pullevent.repository.CreatePullEventRequest

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface PullEventApi {

    @GET("issues/{id}")
    @Headers("X-Endpoint-Version: 2018-10-19")
    fun getIssueById(@Path("id") id: Int): Single<ApiResponse.Normal<Issue>>

    @GET("issues?active=true")
    @Headers("X-Endpoint-Version: 2019-06-20")
    fun getActiveIssuesForVehicle(@Query("vehicle_id") vehicleId: Int?): Single<ApiResponse.Paged<Issue>>

    @GET("problems/{problem_id}/issues")
    @Headers("X-Endpoint-Version: 2018-08-23")
    fun getIssuesForProblem(@Path("problem_id") problemId: Int): Single<ApiResponse.Paged<Issue>>

    @GET("problems?order[detected_at]=DESC")
    fun getProblems(@Query("vehicle_vin") vin: String): Single<ApiResponse.Paged<Problem>>

    @POST("pull_events")
    @Headers("X-Endpoint-Version: 2018-10-19")
    fun createPullEvent(@Body request: CreatePullEventRequest): Single<ApiResponse.Normal<PullEvent>>

    @GET("pull_events")
    @Headers("X-Endpoint-Version: 2018-10-19")
    fun getLatestPullForVehicle(
        @Query("vehicle_vin") identifier: String,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int?,
        @QueryMap order: OrderParam
    ): Single<ApiResponse.Paged<PullEvent>>

    @GET("pull_events?background=false")
    @Headers("X-Endpoint-Version: 2018-10-19")
    fun getLatestForegroundPullForVehicle(
        @Query("vehicle_vin") identifier: String,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int?,
        @QueryMap order: OrderParam
    ): Single<ApiResponse.Paged<PullEvent>>

    @GET("pull_events/{id}")
    @Headers("X-Endpoint-Version: 2018-10-19")
    fun getPullEvent(@Path("id") id: Int): Single<ApiResponse.Normal<PullEvent>>
}
