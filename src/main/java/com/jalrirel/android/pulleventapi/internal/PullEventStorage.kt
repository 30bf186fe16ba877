/*
 * Keeps, for each vehicle VIN, the latest pull event and the latest foreground pull event in the
 * persistence service under two separate keys. reportPullEvent reads each stored record and
 * overwrites it only when the new event's pullTime is strictly later, so an older or same-time
 * report leaves storage unchanged. The foreground record is checked only for events flagged as
 * foreground, so it can hold an older event than the overall latest record.
 */
package com.jalrirel.android.pulleventapi.internal

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.models.PullEvent

class PullEventStorage internal constructor(private val persistenceService: PersistenceService) {
    private fun conditionallyStore(pullEvent: PullEvent) {
        val latestPull = getLatestPullForVin(pullEvent.vehicleVin)
        if (isMoreRecentThan(pullEvent, latestPull)) {
            storeAsMostRecent(pullEvent)
        }

        if (pullEvent.isForeground) {
            val latestForegroundPull = getLatestForegroundPullForVin(pullEvent.vehicleVin)
            if (isMoreRecentThan(pullEvent, latestForegroundPull)) {
                storeAsMostRecentForeground(pullEvent)
            }
        }
    }

    private fun vinToLatestForegroundPullKey(vin: String) = "latest_foreground_pull/$vin"
    private fun vinToLatestPullKey(vin: String) = "latest_pull/$vin"

    private fun getLatestForegroundPullForVin(vin: String): PullEvent? {
        return persistenceService.getSingle(vinToLatestForegroundPullKey(vin), PullEvent::class.java)
    }

    private fun getLatestPullForVin(vin: String): PullEvent? {
        return persistenceService.getSingle(vinToLatestPullKey(vin), PullEvent::class.java)
    }

    private fun isMoreRecentThan(pullEvent: PullEvent, otherPullEvent: PullEvent?): Boolean {
        // A VIN with no stored event counts as older, so the first report for a VIN is always
        // stored.
        otherPullEvent ?: return true

        // The comparison is strict: an equal pullTime returns false, so a second event with the
        // same timestamp does not replace the stored one.
        return pullEvent.pullTime.isAfter(otherPullEvent.pullTime)
    }

    private fun storeAsMostRecent(pullEvent: PullEvent) {
        persistenceService.setSingle(vinToLatestPullKey(pullEvent.vehicleVin), pullEvent, PullEvent::class.java)
    }

    private fun storeAsMostRecentForeground(pullEvent: PullEvent) {
        persistenceService.setSingle(vinToLatestForegroundPullKey(pullEvent.vehicleVin), pullEvent, PullEvent::class.java)
    }

    fun reportPullEvent(pullEvent: PullEvent) {
        conditionallyStore(pullEvent)
    }
}
