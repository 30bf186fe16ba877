/*
 * Retrofit declaration that fetches a paged list of sensors with GET sensors, filtered by the
 * user_id query parameter, and returns it as an RxJava Single.
 */
package com.jalrirel.android.apisensor.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.apisensor.ApiSensor
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

internal interface ApiSensorsApi {
  @GET("sensors")
  fun getSensorsForDevice(@Query("user_id") userId: Int): Single<ApiResponse.Paged<ApiSensor>>
}
