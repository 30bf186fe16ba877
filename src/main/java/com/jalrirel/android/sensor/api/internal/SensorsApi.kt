/*
 * Retrofit interface for the sensor endpoints, where each call returns an RxJava Single that emits
 * one parsed response. Sensor create, list, update and delete use the sensors path. Last-seen
 * lookups query pull_events for the newest single event.
 */
package com.jalrirel.android.sensor.api.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.sensor.models.CreateSensorRequest
import com.jalrirel.android.sensor.models.Sensor
import com.jalrirel.android.sensor.models.SensorLastSeen
import com.jalrirel.android.sensor.models.UpdateSensorRequest

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SensorsApi {
    @POST("sensors")
    fun createSensor(@Body request: CreateSensorRequest): Single<ApiResponse.Normal<Sensor>>

    /**
     * By default this fetches only page 1 with up to 50 sensors, so a caller that passes no page
     * sees at most 50.
     */
    @GET("sensors")
    fun getSensorsForDevice(
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("user_id") userId: Int,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 50
    ): Single<ApiResponse.Paged<Sensor>>

    @DELETE("sensors/{id}")
    fun removeSensor(@Path("id") sensorId: Int): Single<ApiResponse.Normal<Sensor>>

    @PUT("sensors/{id}")
    fun updateSensor(
        @Path("id") sensorId: Int,
        @Body request: UpdateSensorRequest
    ): Single<ApiResponse.Normal<Sensor>>

    /**
     * The fixed query asks for one event sorted by pull_time descending, which is the latest one,
     * and has_sensor=true keeps only events with a sensor.
     */
    @GET("pull_events?page=1&per_page=1&order[pull_time]=desc&has_sensor=true")
    @Headers("X-Endpoint-Version: 2018-10-19")
    fun getLastSeenForVin(@Query("vehicle_vin") vin: String): Single<ApiResponse.Paged<SensorLastSeen>>

    /**
     * Same latest-event query as the VIN lookup, but filtered by sensor id instead.
     */
    @GET("pull_events?page=1&per_page=1&order[pull_time]=desc")
    @Headers("X-Endpoint-Version: 2018-10-19")
    fun getLastSeenForSensor(@Query("sensor_id") sensorId: Int): Single<ApiResponse.Paged<SensorLastSeen>>
}
