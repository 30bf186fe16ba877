/*
 * Declares suspend operations for finding shops, listing a shop's open slots and booking, each
 * returning RepoResponse so failures arrive as values rather than exceptions.
 */
package com.jalrirel.android.repairpalscheduling

import java.time.ZonedDateTime

interface RepairPalScheduleRepository {

    sealed class RepoResponse<out T> {
        data class Success<T>(val payload: T) : RepoResponse<T>()
        /**
         * A failure carries both a category and the throwable behind it.
         */
        data class RepoError<T>(val reason: ErrorReason, val exception: Throwable) :
            RepoResponse<T>()

        enum class ErrorReason {
            NETWORK_ERROR,
            RP_API_ISSUE,
            VEHICLE_NOT_SUPPORTED,
            UNKNOWN_ERROR,
        }
    }

    suspend fun getRepairShops(
        vehicleId: Int,
        lat: Double,
        lng: Double
    ): RepoResponse<List<Shop>>

    suspend fun getAppointmentSlots(
        shopId: Int,
        vehicleId: Int
    ): RepoResponse<List<ZonedDateTime>>

    suspend fun scheduleAppointment(request: CreateAppointmentRequest): RepoResponse<Appointment>

}
