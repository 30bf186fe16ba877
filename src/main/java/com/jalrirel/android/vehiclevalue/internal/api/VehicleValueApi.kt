/*
 * Declares the Retrofit call that loads one vehicle's price bands by its id, along with the
 * Moshi-generated model that the JSON body decodes into.
 */
package com.jalrirel.android.vehiclevalue.internal.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.models.Money
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface VehicleValueApi {
    /**
     * The fixed X-Endpoint-Version header is sent with every request to this path.
     */
    @GET("vehicle_value/{vehicle_id}")
    @Headers("X-Endpoint-Version: 2021-12-14")
    fun getVehicleValue(
        @Path("vehicle_id") vehicleId: Int,
    ): Single<ApiResponse.Normal<ApiVehicleValue>>

    /**
     * Each price decodes as null when it is absent or null in the JSON. mapToOutputVehicleValue
     * then discards the whole value.
     */
    @JsonClass(generateAdapter = true)
    data class ApiVehicleValue(
        @Json(name = "vehicle_id") val vehicleId: Int,
        @Json(name = "above_average_price") val aboveAveragePrice: Money?,
        @Json(name = "average_price") val averagePrice: Money?,
        @Json(name = "below_average_price") val belowAveragePrice: Money?,
    )
}
