/*
 * Retrofit endpoints for mileages, returning RxJava Singles that the repository awaits. Each call
 * pins an API version header.
 */
package com.jalrirel.android.mileage.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.mileage.models.ApiPredictedMileage
import com.jalrirel.android.mileage.models.Mileage
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MileageApi {
  @Headers("X-Endpoint-Version: 2018-06-18")
  @POST("mileages")
  fun createMileage(@Body request: CreateMileageRequest): Single<ApiResponse.Normal<Mileage>>

  /**
   * The query asks for one item per page, ordered by timestamp descending, so the page should hold
   * only the newest reading.
   */
  @Headers("X-Endpoint-Version: 2018-06-18")
  @GET("mileages?page=1&per_page=1&order[timestamp]=desc")
  fun getLatestMileageForVehicle(@Query("vehicle_vin") vin: String): Single<ApiResponse.Paged<Mileage>>

  /**
   * The prediction is read from the vehicle resource.
   */
  @GET("vehicles/{id}")
  @Headers("X-Endpoint-Version: 2019-03-22")
  fun predictedMileageByVehicleId(@Path("id") vehicleId: Int): Single<ApiResponse.Normal<ApiPredictedMileage>>
}
