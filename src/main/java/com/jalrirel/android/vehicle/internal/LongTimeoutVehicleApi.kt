/*
 * Declares Retrofit endpoints that create a vehicle and look up VIN details, each returning an
 * RxJava Single of a normal API response. Both send the same X-Endpoint-Version header, and the
 * VIN is substituted into the lookup path.
 */
package com.jalrirel.android.vehicle.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vindetailsapi.VinDetails
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * this interface specifies vehicle API endpoints that need to use a long timeout.
 */
internal interface LongTimeoutVehicleApi {
	
	@Headers("X-Endpoint-Version: 2019-03-22")
	@POST("vehicles")
	fun createVehicle(@Body requestBody: ApiCreateVehicleRequest): Single<ApiResponse.Normal<Vehicle>>
	
	@Headers("X-Endpoint-Version: 2019-03-22")
	@GET("vin_details/{vin}")
	fun getVinDetails(@Path("vin") vin: String): Single<ApiResponse.Normal<VinDetails>>
	
}
