/*
 * Declares the Retrofit endpoints for listing, reading, creating, renaming, setting VIN details of
 * and deleting vehicles, plus a VIN details lookup. Each call returns an RxJava Single of a
 * wrapped API response and sends the same X-Endpoint-Version header. setVinDetails and
 * updateVehicleName both PUT to vehicles/{id} and differ only in the body type they send.
 */
package com.jalrirel.android.vehicleapi

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.api.models.Order
import com.jalrirel.android.api.models.OrderParam
import com.jalrirel.android.api.models.order
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vehicleapi.request.ApiCreateVehicleRequest
import com.jalrirel.android.vehicleapi.request.ApiUpdateVehicleNameRequest
import com.jalrirel.android.vindetails.UpdateVinDetailsRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface VehicleApi {

    /**
     * With the defaults, this fetches page 1 sorted by created_at descending. Callers may pass
     * another page or ordering, which QueryMap expands into query parameters.
     */
    @GET("vehicles")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun getVehiclesForUser(
        @Query("user_id") userId: Int,
        @Query("page") page: Int = 1,
        @QueryMap order: OrderParam = order("created_at" to Order.DESC)
    ): Single<ApiResponse.Paged<Vehicle>>

    /**
     * The VIN is placed into the path as given, and Retrofit URL-encodes path values by default.
     */
    @GET("vin_details/{vin}")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun getVinDetails(@Path("vin") vin: String): Single<ApiResponse.Normal<VinDetails>>

    @GET("vehicles/{id}")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun getVehicleById(@Path("id") vehicleId: Int): Single<ApiResponse.Normal<Vehicle>>

    @PUT("vehicles/{id}")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun setVinDetails(
        @Path("id") vehicleId: Int, @Body request: UpdateVinDetailsRequest
    ): Single<ApiResponse.Normal<Vehicle>>

    @PUT("vehicles/{id}")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun updateVehicleName(@Path("id") vehicleId: Int, @Body request: ApiUpdateVehicleNameRequest): Single<ApiResponse.Normal<Vehicle>>

    @POST("vehicles")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun createVehicle(@Body request: ApiCreateVehicleRequest): Single<ApiResponse.Normal<Vehicle>>

    @DELETE("vehicles/{id}")
    @Headers("X-Endpoint-Version: 2019-03-22")
    fun deleteVehicle(@Path("id") vehicleId: Int): Single<ApiResponse.Normal<Vehicle>>
}
