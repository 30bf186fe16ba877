/*
 * Retrofit calls to create, update and delete logs and to page through a vehicle's logbook. Each
 * returns an RxJava Single of an ApiResponse. Create and update send the Log wrapped in
 * LogRequest.
 */
package com.jalrirel.android.main.logbook.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.main.logbook.models.Log
import com.jalrirel.android.main.logbook.models.LogbookItem
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LogbookApi {

    /**
     * Create, update and list carry an endpoint version header, and removeLog does not.
     */
    @Headers("X-Endpoint-Version: 2018-02-09")
    @POST("logs")
    fun createLog(@Body log: LogRequest): Single<ApiResponse.Normal<Log>>

    @Headers("X-Endpoint-Version: 2018-02-09")
    @PUT("logs/{id}")
    fun updateLog(@Path("id") id: Int, @Body log: LogRequest): Single<ApiResponse.Normal<Log>>

    @DELETE("logs/{id}")
    fun removeLog(@Path("id") id: Int): Single<ApiResponse.Normal<Log>>

    /**
     * page and perPage default to null, and Retrofit omits null query parameters, so a call with
     * only vin sends neither.
     */
    @Headers("X-Endpoint-Version: 2018-02-09")
    @GET("vehicles/{vin}/logbook")
    fun getLogbookItems(
        @Path("vin") vin: String,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null
    ): Single<ApiResponse.Paged<LogbookItem>>

}
