/*
 * Serves slots and shops read-through: it checks SchedulingCache first and returns any non-null
 * hit as a Success without touching the network. On a miss it calls
 * NetworkRepairPalScheduleRepository and writes the payload back to the cache only when the result
 * is a Success, so an error is never stored and the next call tries the network again. Scheduling
 * an appointment skips the cache in both directions.
 */
package com.jalrirel.android.repairpalscheduling.internal

import com.jalrirel.android.repairpalscheduling.Appointment
import com.jalrirel.android.repairpalscheduling.CreateAppointmentRequest
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse
import com.jalrirel.android.repairpalscheduling.Shop
import java.time.ZonedDateTime

internal class CompositeRepairPalScheduleRepository(
    private val cache: SchedulingCache,
    private val network: NetworkRepairPalScheduleRepository
) : RepairPalScheduleRepository {

    /**
     * The shops are recorded under the coordinates alone. The vehicleId used for the network call
     * is not part of the key, so a later lookup at the same lat/lng gets these shops back
     * whichever vehicle asks.
     */
    private fun RepoResponse<List<Shop>>.alsoReportShopsIfSuccess(
        lat: Double,
        lng: Double
    ): RepoResponse<List<Shop>> {
        // Returning the receiver unchanged lets the write-back be chained onto the network call
        // without altering its result.
        if (this is RepoResponse.Success)
            cache.reportShopsLoaded(lat, lng, payload)
        return this
    }

    private fun RepoResponse<List<ZonedDateTime>>.alsoReportSlotsIfSuccess(
        shopId: Int,
        vehicleId: Int
    ): RepoResponse<List<ZonedDateTime>> {
        if (this is RepoResponse.Success)
            cache.reportAppointmentSlots(shopId, vehicleId, this.payload)
        return this
    }

    override suspend fun getAppointmentSlots(
        shopId: Int,
        vehicleId: Int
    ): RepoResponse<List<ZonedDateTime>> {
        // A null from the cache counts as a miss. An empty list is not null, so it is returned as
        // a Success.
        cache.getCachedSlots(shopId, vehicleId)
            ?.let { return RepoResponse.Success(it) }

        return network.getAppointmentSlots(shopId, vehicleId)
            .alsoReportSlotsIfSuccess(shopId, vehicleId)
    }

    override suspend fun getRepairShops(
        vehicleId: Int, lat: Double, longitude: Double
    ): RepoResponse<List<Shop>> {
        cache.getCachedShopsForLocation(lat, longitude)?.let {
            return RepoResponse.Success(it)
        }

        return network.getRepairShops(vehicleId, lat, longitude)
            .alsoReportShopsIfSuccess(lat, longitude)
    }

    /**
     * There is no cache read or write here, so every call reaches the network.
     */
    override suspend fun scheduleAppointment(request: CreateAppointmentRequest): RepoResponse<Appointment> {
        return network.scheduleAppointment(request)
    }
}
