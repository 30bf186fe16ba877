/*
 * Turns repair estimates for a vehicle's pull into a confirmed-fix response. getFixes first gets a
 * zip code from the decorator, which prefers a user-reported zip, then requests estimates by
 * vehicle id, mileage and zip. A successful, non-empty result becomes fromRepairPal with one fix
 * per estimate, keeping its name, issue ids and total, parts and labor ranges. An empty success,
 * or a failure for any reason other than a network error, becomes noData, while a network error
 * becomes networkError.
 */
package com.jalrirel.android.repairs.confirmedfix.repo.internal

import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.RepairEstimateRepo
import com.jalrirel.android.repairs.RepairEstimateRepo.RepairsForPullRequest
import com.jalrirel.android.repairs.RepairEstimateRepo.RepoResponse
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFix
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository.ConfirmedFixResponse
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository.ConfirmedFixResponse.Companion.fromRepairPal
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository.ConfirmedFixResponse.Companion.networkError
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository.ConfirmedFixResponse.Companion.noData
import com.jalrirel.android.vehicle.SelectedVehicle

internal class RepairConfirmedFixRepo(
    private val repo: RepairEstimateRepo,
    private val zipUtil: ZipCodeUtilConfirmedFixDecorator
) : ConfirmedFixRepository {

    override suspend fun getFixes(keys: SelectedVehicle.VehicleKeys, mileage: Int?): ConfirmedFixResponse {
        // The zip is resolved before the request, so a zip the user reported earlier replaces the
        // wrapped util's lookup.
        val zipCode = zipUtil.getCurrentZipCode()
        val request = RepairsForPullRequest(keys.vehicleId, mileage, zipCode)
        val repairEstimates = repo.getRepairEstimatesForPull(request)
        return repairEstimates.mapResponse()
    }

    private fun RepoResponse<List<RepairEstimate>>.mapResponse(): ConfirmedFixResponse {
        // As an expression, this when must cover every RepoResponse subtype, so a new subtype
        // needs a branch here.
        return when (this) {
            is RepoResponse.Success -> this.toResponseWithConfirmedFixes()
            is RepoResponse.Unsuccessful -> this.toErrorResponse()
        }
    }

    private fun RepairEstimate.toConfirmedFix(): ConfirmedFix {
        // Unlike the Identifix source, an estimate can link one fix to several issue ids; any
        // missing range passes null for both of its bounds.
        return ConfirmedFix.newBuilder(this.repairName, this.associatedIssueIds)
            .withTotalCostRange(this.totalRange?.low, this.totalRange?.high)
            .withPartsCostRange(this.partsRange?.low, this.partsRange?.high)
            .withLaborCostRange(this.laborRange?.low, this.laborRange?.high)
            .build()
    }

    private fun RepoResponse.Unsuccessful<List<RepairEstimate>>.toErrorResponse(): ConfirmedFixResponse {
        // Only NETWORK_ERROR is told apart, so callers cannot distinguish any other failure reason
        // from an empty result.
        return when (this.reason) {
            RepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR -> networkError()
            else -> noData()
        }
    }

    private fun RepoResponse.Success<List<RepairEstimate>>.toResponseWithConfirmedFixes(): ConfirmedFixResponse {
        val confirmedFixes = this.payload.map { it.toConfirmedFix() }
        // An empty payload gives the same noData as a non-network failure.
        return if (confirmedFixes.isEmpty()) {
            noData()
        } else {
            fromRepairPal(confirmedFixes)
        }
    }
}
