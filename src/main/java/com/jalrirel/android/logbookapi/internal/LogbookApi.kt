package com.jalrirel.android.logbookapi.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.logbookapi.models.Log
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.logbookapi.models.Problem
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** API for logbook items. */
interface LogbookApi {
    /** POST a log. */
    @Headers("X-Endpoint-Version: 2018-02-09")
    @POST("logs")
    fun createLog(
        @Body request: LogRequest
    ): Single<ApiResponse.Normal<Log>>

    /** PUT a replacement for the log {id}. */
    @PUT("logs/{id}")
    @Headers("X-Endpoint-Version: 2018-02-09")
    fun updateLog(
        @Path("id") id: Int,
        @Body request: LogRequest
    ): Single<ApiResponse.Normal<Log>>

    /** DELETE the log {id}. */
    @DELETE("logs/{id}")
    fun removeLog(
        @Path("id") id: Int
    ): Single<ApiResponse.Normal<Log>>

    /** GET a list of the most recent problems for the car with the given vin. */
    @GET("problems?order[detected_at]=DESC")
    fun getProblems(
        @Query("vehicle_vin") vehicleVin: String
    ): Single<ApiResponse.Paged<Problem>>

    /** GET a page of logbook items for the car with the given vin. */
    @Headers("X-Endpoint-Version: 2018-02-09")
    @GET("vehicles/{vin}/logbook")
    fun getLogbookItems(
        @Path("vin") vin: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 200
    ): Single<ApiResponse.Paged<LogbookItem>>
}
