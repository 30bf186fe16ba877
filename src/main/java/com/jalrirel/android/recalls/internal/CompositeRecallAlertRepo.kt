package com.jalrirel.android.recalls.internal

import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallAlertRepository

internal class CompositeRecallAlertRepo(private val cache: RecallAlertsCache,
                                        private val network: NetworkRecallAlertRepo
) : RecallAlertRepository {

    override
    suspend fun getRecallAlerts(vehicleId: Int): RepoResponse<List<RecallAlert>> {
        // Only null means a miss. A cached empty list counts as a hit and is returned without
        // asking the network.
        val cachedResult = cache.getCachedAlerts(vehicleId)
        // Network results are not written into the cache here.
        return if(cachedResult == null) {
            // If there is no cached result go ask the network
            network.getRecallAlerts(vehicleId)
        } else {
            // If there is a cached result return it
            RepoResponse.Success(cachedResult)
        }
    }
    /**
     * Call through to network.
     */
    override
    /**
     * Marking as seen always goes to the network, even when the list came from the cache.
     */
    suspend fun onRecallAlertSeen(alert: RecallAlert): RepoResponse<RecallAlert> {
        return network.onRecallAlertSeen(alert)
    }
}
