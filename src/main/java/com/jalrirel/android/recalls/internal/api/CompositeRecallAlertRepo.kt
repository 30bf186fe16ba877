/*
 * Returns a vehicle's recall alerts from the in-memory cache when it has an entry, otherwise from
 * the network repository, and always sends "seen" updates to the network.
 */
package com.jalrirel.android.recalls.internal.api

import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallAlertRepository

internal class CompositeRecallAlertRepo(
    private val cache: RecallAlertsCache,
    private val network: NetworkRecallAlertRepo,
) : RecallAlertRepository {
    override suspend fun getRecallAlerts(vehicleId: Int): RecallAlertRepository.RepoResponse<List<RecallAlert>> {
        val cachedData = cache.getCachedAlerts(vehicleId)
        // A cached empty list counts as a hit, because only a null lookup falls through to the
        // network.
        return if (cachedData != null) {
            RecallAlertRepository.RepoResponse.Success(cachedData)
        } else {
            network.getRecallAlerts(vehicleId)
        }
    }

    override suspend fun onRecallAlertSeen(recallAlert: RecallAlert): RecallAlertRepository.RepoResponse<RecallAlert> {
        return network.onRecallAlertSeen(recallAlert)
    }
}
