/*
 * Declares the Retrofit endpoints for last-seen lookups by sensor or by VIN.
 */
package com.jalrirel.android.sensorlastseen.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.sensorlastseen.SensorLastSeen

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

internal interface SensorLastSeenApi {
	/**
	 * Asks for one item per page with the newest pull_time first, so at most the latest pull event
	 * comes back.
	 */
	@GET("pull_events?page=1&per_page=1&order[pull_time]=desc")
	@Headers("X-Endpoint-Version: 2018-10-19")
	fun getLastSeenForSensor(
		@Query("sensor_id") sensorId: Int
	): Single<ApiResponse.Paged<SensorLastSeen>>

	/**
	 * Same query, but keyed by VIN and also filtered with has_sensor=true.
	 */
	@GET("pull_events?page=1&per_page=1&order[pull_time]=desc&has_sensor=true")
	@Headers("X-Endpoint-Version: 2018-10-19")
	fun getLastSeenForVin(
		@Query("vehicle_vin") vin: String
	): Single<ApiResponse.Paged<SensorLastSeen>>
}
