/*
 * Wraps another RepairPalScheduleRepository and forwards each call to it with the same arguments,
 * returning the wrapped result unchanged. After each call it checks the response and logs only
 * errors whose reason is UNKNOWN_ERROR, passing the carried exception to logger.e. Successes and
 * other error reasons pass through without logging.
 */
package com.jalrirel.android.repairpalscheduling.internal

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.repairpalscheduling.Appointment
import com.jalrirel.android.repairpalscheduling.CreateAppointmentRequest
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse.ErrorReason
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse.RepoError
import com.jalrirel.android.repairpalscheduling.Shop
import java.time.ZonedDateTime

internal class RepoLoggingDecorator(
    private val wrapped: RepairPalScheduleRepository,
    private val logger: Logger,
) : RepairPalScheduleRepository {
    override suspend fun getAppointmentSlots(shopId: Int, vehicleId: Int): RepoResponse<List<ZonedDateTime>> = wrapped
        .getAppointmentSlots(shopId, vehicleId)
        .also {
            // Known error reasons are left for callers to handle; only UNKNOWN_ERROR reaches the
            // log, so a newly added ErrorReason stays unlogged unless this check changes.
            if (it is RepoError && it.reason == ErrorReason.UNKNOWN_ERROR) {
                logger.e(it.exception, "unknown error from repair pal: getAppointmentSlots()")
            }
        }

    override suspend fun getRepairShops(
        vehicleId: Int,
        lat: Double,
        lng: Double,
    ): RepoResponse<List<Shop>> = wrapped.getRepairShops(vehicleId, lat, lng).also {
        // Same filter as the other methods; each message names its method so log lines can be told
        // apart.
        if (it is RepoError && it.reason == ErrorReason.UNKNOWN_ERROR) {
            logger.e(it.exception, "unknown error from repair pal: getRepairShops()")
        }
    }

    override suspend fun scheduleAppointment(request: CreateAppointmentRequest): RepoResponse<Appointment> = wrapped
        .scheduleAppointment(request)
        .also {
            if (it is RepoError && it.reason == ErrorReason.UNKNOWN_ERROR) {
                logger.e(it.exception, "unknown error from repair pal: scheduleAppointment()")
            }
        }
}
