/*
 * Fetches vehicle repair lists and repair estimates from RepairApi and wraps each result in a
 * RepairEstimateRepo.RepoResponse. Each public method follows one path: call the API, cast the
 * reply to ApiResponse.Normal, and return its data as Success. Any exception thrown along the way
 * is caught and turned into Unsuccessful, which keeps the original exception and a coarse
 * ErrorReason chosen by toErrorReason.
 */
package com.jalrirel.android.repairs.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.repairs.AvailableRepair
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.RepairEstimateRepo

internal class NetworkRepairEstimateRepo(
        private val api: RepairApi
) : RepairEstimateRepo {

    /**
     * Only BAD_FORMAT and UNPROCESSABLE get a specific reason; every other ApiException type is
     * reported as UNKNOWN_ERROR.
     */
    private fun toApiErrorReason(
            apiException: ApiException
    ) = when (apiException.type) {
        ApiException.Type.BAD_FORMAT -> RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.NOT_SUPPORTED
        ApiException.Type.UNPROCESSABLE -> RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.REPAIR_PAL_ERROR
        else -> RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR
    }

    /**
     * Exceptions that are neither ApiException nor NetworkException fall through to UNKNOWN_ERROR,
     * including a ClassCastException from a failed ApiResponse.Normal cast.
     */
    private fun toErrorReason(
            exception: Exception
    ) = when (exception) {
        is ApiException -> toApiErrorReason(exception)
        is NetworkException -> RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR
        else -> RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR
    }

    override suspend fun getAllAvailableRepairs(
            vehicleId: Int
    ) = try {
        val response = api.getAllAvailableRepairs(vehicleId)
        // A reply of any other ApiResponse kind throws here, so the caller gets Unsuccessful with
        // UNKNOWN_ERROR instead of Success.
        val repairs = (response as ApiResponse.Normal).data
        RepairEstimateRepo.RepoResponse.Success(repairs)
    } catch (exception: Exception) {
        // The explicit type argument gives the catch branch the same element type as the Success
        // branch, from which the method's return type is inferred.
        toUnsuccessfulResponse<List<AvailableRepair>>(exception)
    }

    override suspend fun getCommonAvailableRepairs(
            vehicleId: Int
    ) = try {
        val response = api.getCommonAvailableRepairs(vehicleId)
        val repairs = (response as ApiResponse.Normal).data
        RepairEstimateRepo.RepoResponse.Success(repairs)
    } catch (exception: Exception) {
        toUnsuccessfulResponse<List<AvailableRepair>>(exception)
    }

    override suspend fun getRepairEstimate(
            request: RepairEstimateRepo.RepairEstimateRequest
    ) = try {
        // The API takes the repair's name and service id separately, so both are read from the
        // chosen AvailableRepair.
        val response = api.getRepairEstimate(
                vehicleId = request.vehicleId,
                repairName = request.availableRepair.repairName,
                serviceId = request.availableRepair.serviceId,
                zipCode = request.zipCode
        )
        val repair = (response as ApiResponse.Normal).data
        RepairEstimateRepo.RepoResponse.Success(repair)
    } catch (exception: Exception) {
        toUnsuccessfulResponse<RepairEstimate>(exception)
    }

    override suspend fun getRepairEstimatesForPull(
            request: RepairEstimateRepo.RepairsForPullRequest
    ) = try {
        val response = api.getRepairsForPull(
                pullId = request.pullId,
                zipCode = request.zipCode
        )
        val repairs = (response as ApiResponse.Normal).data
        RepairEstimateRepo.RepoResponse.Success(repairs)
    } catch (exception: Exception) {
        toUnsuccessfulResponse<List<RepairEstimate>>(exception)
    }

    /**
     * T cannot be inferred from the exception alone, so every caller supplies it.
     */
    private fun <T> toUnsuccessfulResponse(exception: Exception): RepairEstimateRepo.RepoResponse<T> =
            RepairEstimateRepo.RepoResponse.Unsuccessful<T>(
                    errorReason = toErrorReason(exception),
                    exception = exception
            )
}
