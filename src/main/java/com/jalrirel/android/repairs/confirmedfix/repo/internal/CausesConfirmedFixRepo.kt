/*
 * Builds confirmed fixes from the pull-event issues recorded for a vehicle. Each issue's causes
 * become fixes tagged with that issue's id, and issues are ordered by descending severity. Their
 * cause lists are then interleaved round-robin, so issue A (severity 3, causes x and y) and issue
 * B (severity 1, cause z) yield x, z, y.
 */
package com.jalrirel.android.repairs.confirmedfix.repo.internal

import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.models.Cause
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository.ConfirmedFixResponse
import com.jalrirel.android.vehicle.SelectedVehicle

private typealias AppConfirmedFix = com.jalrirel.android.repairs.confirmedfix.ConfirmedFix
class CausesConfirmedFixRepo(private val repo: PullEventRepository) : ConfirmedFixRepository {
    override suspend fun getFixes(keys: SelectedVehicle.VehicleKeys, engineId: Int?): ConfirmedFixResponse {
        // The engine id only serves as a gate here, because the lookup itself goes by vehicle id.
        if (engineId == null) return ConfirmedFixResponse.NoData
        val issues = repo.getVehicleIssues(keys.vehicleId)
        val fixes = issues.toConfirmedFixes()
        return if (fixes.isEmpty()) ConfirmedFixResponse.NoData else ConfirmedFixResponse.fromCauses(fixes)
    }

    /**
     * A failed fetch becomes an empty list, so this repository reports NoData rather than
     * NetworkError.
     */
    private suspend fun PullEventRepository.getVehicleIssues(vehicleId: Int): List<Issue> =
        getIssuesForVehicle(vehicleId).valueIfSuccessful ?: emptyList()

    private fun Cause.toConfirmedFix(issueId: Int) = AppConfirmedFix.newBuilder(name, issueId).build()
    private fun Issue.toConfirmedFixes() = causes.map { it.toConfirmedFix(id) }

    // Most severe issues first, their causes interleaved
    private fun List<Issue>.toConfirmedFixes() = sortedByDescending { it.severity }.map { it.toConfirmedFixes() }.zipLists()
}
