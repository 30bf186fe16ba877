/*
 * Keeps one latest pull event per VIN and background-flag pair in a persisted list, replacing an
 * entry only with a strictly later event. Lookups return the newest event for a VIN regardless of
 * the background flag.
 */
package com.jalrirel.android.latestpull

import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.serialization.persistance.PersistenceService

class LatestPullStore(private val persistenceService: PersistenceService) :
    LatestPull {

    private fun getStoredEvents(): List<PullEvent> {
        return persistenceService.getList(PersistenceKey, PullEvent::class.java) ?: emptyList()
    }

    private fun setStoredEvents(events: List<PullEvent>) {
        persistenceService.setList(PersistenceKey, events, PullEvent::class.java)
    }

    private fun shouldBeStored(pullEvent: PullEvent): Boolean {
        val previousPull =
            getStoredEvents().filter { it.isBackground == pullEvent.isBackground && it.vehicleVin == pullEvent.vehicleVin }
                .maxByOrNull { it.pullTime }
        // With no earlier pull for the pair, the chain is null and != false yields true; an event
        // with an equal time is rejected.
        return previousPull?.pullTime?.isBefore(pullEvent.pullTime) != false
    }

    override fun getPull(vin: String): PullEvent? {
        return getStoredEvents().filter { it.vehicleVin == vin }.maxByOrNull { it.pullTime }
    }

    fun reportPullEvent(newPull: PullEvent) {
        if (shouldBeStored(newPull))
            // The old entry for the same VIN and flag is dropped before the new event is appended.
            getStoredEvents().filterNot { it.vehicleVin == newPull.vehicleVin && it.isBackground == newPull.isBackground }
                .apply {
                    setStoredEvents(this + newPull)
                }
    }

    companion object {
        private const val PersistenceKey = "PullEventLoaderInfosPersistenceKey"
    }
}
