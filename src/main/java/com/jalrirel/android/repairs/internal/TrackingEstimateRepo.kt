/*
 * Wraps another RepairEstimateRepo so that each of its four calls passes through unchanged while
 * failures are logged to Mixpanel. Each override awaits the wrapped call, passes the response to
 * track, and then returns the same response object. track ignores successes and turns each
 * Unsuccessful reason into a short text that is sent as the "reason" property of a single event.
 */
package com.jalrirel.android.repairs.internal

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.repairs.AvailableRepair
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.RepairEstimateRepo

class TrackingEstimateRepo(
    private val mixpanel: Mixpanel,
    private val wrapped: RepairEstimateRepo
) : RepairEstimateRepo {

    /**
     * A response that is neither Success nor Unsuccessful fails both checks and records no event.
     */
    private fun track(response: RepairEstimateRepo.RepoResponse<*>) {
        if (response is RepairEstimateRepo.RepoResponse.Success) {
            return
        }

        if (response is RepairEstimateRepo.RepoResponse.Unsuccessful) {
            // Each reason maps to a fixed label; for example, NOT_SUPPORTED is reported as
            // "invalid vin or zip" and REPAIR_PAL_ERROR as "api error".
            when(response.reason) {
                RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR -> {
                    val reason = "network error"
                    trackFailedLoad(reason)
                }
                RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.REPAIR_PAL_ERROR -> {
                    val reason = "api error"
                    trackFailedLoad(reason)
                }
                RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.NOT_SUPPORTED -> {
                    val reason = "invalid vin or zip"
                    trackFailedLoad(reason)
                }
                RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR -> {
                    val reason = "unknown"
                    trackFailedLoad(reason)
                }
            }
        }
    }

    override suspend fun getAllAvailableRepairs(vehicleId: Int): RepairEstimateRepo.RepoResponse<List<AvailableRepair>> {
        // Tracking happens only after the wrapped call returns, so an exception thrown by it skips
        // tracking and reaches the caller.
        val result = wrapped.getAllAvailableRepairs(vehicleId)
        this.track(result)
        return result
    }

    override suspend fun getCommonAvailableRepairs(vehicleId: Int): RepairEstimateRepo.RepoResponse<List<AvailableRepair>> {
        val result = wrapped.getCommonAvailableRepairs(vehicleId)
        this.track(result)
        return result
    }

    override suspend fun getRepairEstimate(request: RepairEstimateRepo.RepairEstimateRequest): RepairEstimateRepo.RepoResponse<RepairEstimate> {
        val result = wrapped.getRepairEstimate(request)
        this.track(result)
        return result
    }

    override suspend fun getRepairEstimatesForPull(request: RepairEstimateRepo.RepairsForPullRequest): RepairEstimateRepo.RepoResponse<List<RepairEstimate>> {
        val result = wrapped.getRepairEstimatesForPull(request)
        this.track(result)
        return result
    }

    /**
     * Every failure uses the same event name, and only the reason property tells the cases apart.
     */
    private fun trackFailedLoad(reasonString: String) {
        mixpanel.trackEvent("failed to load repair pal repair") {
            put("reason", reasonString)
        }
    }

}
