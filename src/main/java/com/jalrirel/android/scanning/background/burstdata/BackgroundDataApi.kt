/*
 * Declares the Retrofit endpoints for burst scanning: fetching the scan configuration wrapped in
 * an ApiResponse.Normal, and posting a burst result nested under the pid_burst_result JSON key,
 * whose raw response body is returned unparsed.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.jalrirel.android.api.models.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface BackgroundDataApi {

    @GET("/api/scan_config")
    @Headers("X-Endpoint-Version: 2018-08-07")
    fun getScanConfig(): Single<ApiResponse.Normal<PidBurstScanConfiguration>>

    @POST("/api/pid_burst_result")
    fun uploadSensorData(@Body body: SensorDataBody): Single<ResponseBody>

    @JsonClass(generateAdapter = true)
    data class SensorDataBody(@Json(name = "pid_burst_result") val pidBurstResult: PidBurstResult)
}
