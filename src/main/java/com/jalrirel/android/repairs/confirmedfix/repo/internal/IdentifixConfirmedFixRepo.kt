/*
 * Builds confirmed fixes for a vehicle from its pulled issues, looking up repair fixes for each
 * trouble-code issue by VIN. getFixes runs under a mutex, fetches the issues and returns NoData
 * when there are none. Otherwise getConfirmedFixes orders the issues by severity, loads and
 * converts the fixes issue by issue, and merges the per-issue lists with zipLists.
 */
package com.jalrirel.android.repairs.confirmedfix.repo.internal

import com.jalrirel.android.identifix.Identifix
import com.jalrirel.android.identifix.IdentifixRepository
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFix
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository.ConfirmedFixResponse
import com.jalrirel.android.vehicle.SelectedVehicle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class IdentifixConfirmedFixRepo(
    private val pullEventRepo: PullEventRepository,
    private val identifixRepo: IdentifixRepository
) : ConfirmedFixRepository {

    /**
     * Serializes getFixes, so concurrent callers wait for the running call to finish before
     * starting their own fetch.
     */
    private val mutex = Mutex()

    override suspend fun getFixes(keys: SelectedVehicle.VehicleKeys, mileage: Int?): ConfirmedFixResponse {
        return mutex.withLock {
            // A null or empty issue list ends in NoData below, with no fix lookups made.
            val issues = pullEventRepo.getIssuesForVehicle(keys.vehicleId).valueIfSuccessful

            if (issues.isNullOrEmpty()) {
                ConfirmedFixResponse.NoData
            } else {
                val fixes = this.getConfirmedFixes(issues, keys.vin)
                // Issues can exist and still give no fixes, for example when none is a DtcIssue,
                // so this is a second route to NoData.
                if (fixes.isEmpty()) ConfirmedFixResponse.NoData else ConfirmedFixResponse.fromIdentifix(fixes)
            }
        }
    }

    private suspend fun getConfirmedFixes(issues: List<Issue>, vin: String): List<ConfirmedFix> {
        // Highest severity first, with equal severities keeping their original order; each issue
        // yields its own list, which may be empty, and lookups run one issue at a time.
        val fixesForAllIssues = issues
            .sortedByDescending { it.severity }
            .map { issue ->
                val identifixes = loadIdentifixes(issue, vin)
                identifixes.toConfirmedFixes(issue.id)
            }

        return fixesForAllIssues.zipLists()
    }

    private suspend fun loadIdentifixes(issue: Issue, vin: String): List<Identifix> {
        // Only DtcIssue carries a code to look up, so other issues contribute an empty list.
        if (issue !is Issue.DtcIssue) return emptyList()
        val response = identifixRepo.getIdentifixes(vin, issue.code)
        return response.fixesIfAvailable ?: emptyList()
    }

    private fun List<Identifix>.toConfirmedFixes(issueId: Int): List<ConfirmedFix> {
        return map {
            // Each fix is tied to the single issue it was found for; a missing cost passes null
            // for both bounds.
            ConfirmedFix.newBuilder(it.name, listOf(issueId))
                .withTotalCostRange(it.cost?.low, it.cost?.high)
                .build()
        }
    }
}
