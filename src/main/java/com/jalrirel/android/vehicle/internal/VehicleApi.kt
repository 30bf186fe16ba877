/*
 * Declares Retrofit endpoints to list, fetch, rename, set VIN details on and delete vehicles. Each
 * call returns an RxJava Single that emits the wrapped API response once. All five send the same
 * X-Endpoint-Version header.
 */
package com.jalrirel.android.vehicle.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.api.models.Order
import com.jalrirel.android.api.models.OrderParam
import com.jalrirel.android.api.models.order
import com.jalrirel.android.vehicle.Vehicle
import io.reactivex.rxjava3.core.Single
import kotlin.Pair
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface VehicleApi {

    /**
     * Fetches one page of a user's vehicles. By default it asks for page 1, ordered by created_at
     * descending, and QueryMap expands the order into query parameters.
     */
    @GET("vehicles")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun getVehiclesForUser(
        @Query("user_id") userId: Int,
        @Query("page") page: Int = 1,
        @QueryMap order: OrderParam = order(Pair("created_at", Order.DESC))
    ): Single<ApiResponse.Paged<Vehicle>>

    @GET("vehicles/{id}")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun getVehicleById(
        @Path("id") vehicleId: Int
    ): Single<ApiResponse.Normal<Vehicle>>

    /**
     * Uses the same PUT path as setVinDetails. Only the body type differs, so the request class
     * decides which fields change.
     */
    @PUT("vehicles/{id}")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun updateVehicleName(
        @Path("id") vehicleId: Int,
        @Body vinDetails: ApiUpdateVehicleNameRequest
    ): Single<ApiResponse.Normal<Vehicle>>

    @PUT("vehicles/{id}")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun setVinDetails(
        @Path("id") vehicleId: Int,
        @Body vinDetails: UpdateVinDetailsApiRequest
    ): Single<ApiResponse.Normal<Vehicle>>

    @DELETE("vehicles/{id}")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun deleteVehicle(
            @Path("id") vehicleId: Int
    ): Single<ApiResponse.Normal<Vehicle>>
}
