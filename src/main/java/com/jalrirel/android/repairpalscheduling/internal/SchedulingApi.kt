/*
 * Declares the Retrofit endpoints for RepairPal shop search, single-shop lookup, appointment slots
 * and booking, each returning an RxJava Single of a response wrapper. Every endpoint sends the
 * same X-Endpoint-Version header.
 */
package com.jalrirel.android.repairpalscheduling.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.repairpalscheduling.Appointment
import com.jalrirel.android.repairpalscheduling.CreateAppointmentRequest
import com.jalrirel.android.repairpalscheduling.Shop
import io.reactivex.rxjava3.core.Single
import java.time.ZonedDateTime
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface SchedulingApi {
    /**
     * The search radius comes from the caller as radius_miles; no default is set here.
     */
    @Headers("X-Endpoint-Version: 2021-06-18")
    @GET("scheduling/repair_pal/repair_shops")
    fun getRepairShops(
        @Query("vehicle_id") vehicleId: Int,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("radius_miles") radiusMiles: Int,
    ): Single<ApiResponse.Paged<Shop>>

    @GET("scheduling/repair_pal/repair_shops/{id}")
    @Headers("X-Endpoint-Version: 2021-06-18")
    fun getRepairShopForId(
        @Path("id") shopId: Int,
    ): Single<ApiResponse.Normal<Shop>>

    /**
     * Slots depend on both the shop in the path and the vehicle in the query, the same pair
     * SchedulingCache stores slots under.
     */
    @GET("scheduling/repair_pal/repair_shops/{id}/appointment_slots")
    @Headers("X-Endpoint-Version: 2021-06-18")
    fun getAppointmentSlots(
        @Path("id") shopId: Int,
        @Query("vehicle_id") vehicleId: Int,
    ): Single<ApiResponse.Unpaged<ZonedDateTime>>

    @Headers("X-Endpoint-Version: 2021-06-18")
    @POST("scheduling/repair_pal/appointments")
    fun scheduleAppointment(
        @Body request: CreateAppointmentRequest,
    ): Single<ApiResponse.Normal<Appointment>>
}
