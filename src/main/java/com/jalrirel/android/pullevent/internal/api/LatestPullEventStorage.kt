/*
 * Keeps, per vehicle VIN, the newest pull event and the newest foreground pull event in
 * PersistenceService under separate keys. Each reported event is compared by pullTime against the
 * stored one and written only if strictly newer, so reports may arrive in any order.
 */
package com.jalrirel.android.pullevent.internal.api

import com.jalrirel.android.pullevent.models.PullEvent
import com.jalrirel.android.pullevent.repository.FetchesPullEvents
import com.jalrirel.android.serialization.persistance.PersistenceService

/**
 * Stores the most recent pull events by vin.
 */
internal class LatestPullEventStorage(private val persistenceService: PersistenceService): FetchesPullEvents {

    override fun reportPullEvent(pullEvent: PullEvent) {
        conditionallyStore(pullEvent)
    }

    private fun conditionallyStore(pullEvent: PullEvent) {
        val latest = getLatestPullForVin(pullEvent.vehicleVin)
        // Equal pullTime keeps the stored event; only a strictly later time replaces it.
        if (pullEvent.isMoreRecentThan(latest)) {
            storeAsMostRecent(pullEvent)
        }

        // The foreground slot is checked on its own, so a foreground event older than the overall
        // latest can still become the latest foreground.
        if (pullEvent.isForeground) {
            val latestForeground = getLatestForegroundPullForVin(pullEvent.vehicleVin)
            if (pullEvent.isMoreRecentThan(latestForeground)) {
                storeAsMostRecentForeground(pullEvent)
            }
        }
    }

    private fun PullEvent.isMoreRecentThan(other: PullEvent?): Boolean = when(other) {
        // Nothing stored yet for this VIN, so any event counts as newer.
        null -> true
        else -> this.pullTime.isAfter(other.pullTime)
    }

    private fun getLatestPullForVin(vin: String): PullEvent? =
        persistenceService.getSingle(vinToLatestPullKey(vin), PullEvent::class.java)

    private fun getLatestForegroundPullForVin(vin: String): PullEvent? =
        persistenceService.getSingle(vinToLatestForegroundPullKey(vin), PullEvent::class.java)

    private fun storeAsMostRecent(pullEvent: PullEvent) {
        persistenceService.setSingle(vinToLatestPullKey(pullEvent.vehicleVin), pullEvent, PullEvent::class.java)
    }

    private fun storeAsMostRecentForeground(pullEvent: PullEvent) {
        persistenceService.setSingle(vinToLatestForegroundPullKey(pullEvent.vehicleVin), pullEvent, PullEvent::class.java)
    }

    private fun vinToLatestPullKey(vin: String) = "latest_pull/$vin"
    private fun vinToLatestForegroundPullKey(vin: String) = "latest_foreground_pull/$vin"
}
