/*
 * Adapts the Rx-based SchedulingApi to suspend functions: each method awaits the API call, unwraps
 * the response's data into a Success, and turns any failure into a RepoError whose reason depends
 * on the exception type. The mapping runs through toErrorResponse, which hands ApiException to
 * toApiErrorResponse. Each result also carries the original throwable, so callers can inspect the
 * underlying cause.
 */
package com.jalrirel.android.repairpalscheduling.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.repairpalscheduling.Appointment
import com.jalrirel.android.repairpalscheduling.CreateAppointmentRequest
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse.RepoError
import com.jalrirel.android.repairpalscheduling.Shop
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await
import java.time.ZonedDateTime

/**
 * Wraps each API call so that anything thrown, except cancellation, comes back as a RepoError
 * instead of propagating to the caller.
 */
internal class NetworkRepairPalScheduleRepository(private val api: SchedulingApi) : RepairPalScheduleRepository {
    companion object {

    }

    /**
     * Only two ApiException types get specific reasons: UNPROCESSABLE maps to RP_API_ISSUE and
     * BAD_FORMAT maps to VEHICLE_NOT_SUPPORTED. Every other type falls back to UNKNOWN_ERROR.
     */
    private fun <T> ApiException.toApiErrorResponse(): RepoResponse.RepoError<T> {
        return when (type) {
            ApiException.Type.UNPROCESSABLE -> RepoResponse.RepoError(
                RepoResponse.ErrorReason.RP_API_ISSUE,
                this
            )

            ApiException.Type.BAD_FORMAT -> RepoResponse.RepoError(
                RepoResponse.ErrorReason.VEHICLE_NOT_SUPPORTED,
                this
            )

            else -> RepoResponse.RepoError(
                RepoResponse.ErrorReason.UNKNOWN_ERROR,
                this
            )
        }
    }

    /**
     * Transport failures become NETWORK_ERROR, and API failures are refined by their type.
     * Anything else, such as a parsing or runtime error, becomes UNKNOWN_ERROR rather than
     * escaping to the caller.
     */
    private fun <T> Throwable.toErrorResponse(): RepoError<T> = when (this) {
        is NetworkException -> RepoError(RepoResponse.ErrorReason.NETWORK_ERROR, this)
        is ApiException -> toApiErrorResponse()
        else -> RepoError(RepoResponse.ErrorReason.UNKNOWN_ERROR, this)
    }

    override suspend fun getAppointmentSlots(
        shopId: Int,
        vehicleId: Int
    ): RepoResponse<List<ZonedDateTime>> {
        return try {
            // await suspends until the Rx source emits. An error signalled by the source is
            // rethrown here and caught below.
            val response = api.getAppointmentSlots(shopId, vehicleId).await()
            RepoResponse.Success(response.data)
        } catch (error: Throwable) {
            // Catching Throwable would otherwise also catch coroutine cancellation and turn it
            // into an ordinary error result, so the cancelled caller would carry on as if the call
            // had simply failed.
            if (error is CancellationException) throw error
            error.toErrorResponse()
        }
    }

    override suspend fun getRepairShops(
        vehicleId: Int,
        lat: Double,
        longitude: Double
    ): RepoResponse<List<Shop>> {
        return try {
            // The fourth argument is fixed at 50 for every request, and callers of getRepairShops
            // have no way to change it.
            val response = api.getRepairShops(vehicleId, lat, longitude, 50).await()
            RepoResponse.Success(response.data)
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            error.toErrorResponse()
        }
    }

    override suspend fun scheduleAppointment(request: CreateAppointmentRequest): RepoResponse<Appointment> {
        return try {
            // A failure here is mapped the same way as for the read calls; nothing is retried or
            // cached.
            val response = api.scheduleAppointment(request).await()
            RepoResponse.Success(response.data)
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            error.toErrorResponse()
        }
    }
}
