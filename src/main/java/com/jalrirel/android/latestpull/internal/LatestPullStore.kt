/*
 * Keeps pull events in persistence as one list under a fixed key, and reportPullEvent replaces the
 * entry for the new pull's vehicle and background mode. Each call reads the list anew from
 * PersistenceService, and a missing list counts as empty.
 */
package com.jalrirel.android.latestpull.internal

import com.jalrirel.android.latestpull.LatestPull
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.models.PullEvent

internal class LatestPullStore(private val persistenceService: PersistenceService) : LatestPull {

    companion object {
        const val key = "PullEventLoaderInfosPersistenceKey"
    }

    override fun getPull(vin: String): PullEvent? =
        getStoredEvents().filter { it.vehicleVin == vin }.maxByOrNull { it.pullTime }

    fun reportPullEvent(newPull: PullEvent) {
        if (shouldBeStored(newPull)) {
            val stored = getStoredEvents()
                .filterNot { it.vehicleVin == newPull.vehicleVin && (it.isBackground == newPull.isBackground) }
                .plus(newPull)
            setStoredEvents(stored)
        }
    }

    // A pull is kept only if it is newer than the latest stored one for the same vehicle and mode.
    private fun shouldBeStored(pullEvent: PullEvent): Boolean {
        val existingEvent = getStoredEvents()
            .filter {
                it.isBackground == pullEvent.isBackground
                        && it.vehicleVin == pullEvent.vehicleVin
            }
            .maxByOrNull { it.pullTime }
        // An equal pullTime fails isBefore, so a repeated event with the same time is dropped.
        return existingEvent == null || existingEvent.pullTime.isBefore(pullEvent.pullTime)
    }

    private fun getStoredEvents(): List<PullEvent> {
        return persistenceService.getList(key, PullEvent::class.java) ?: emptyList()
    }

    private fun setStoredEvents(value: List<PullEvent>) =
        persistenceService.setList(key, value, PullEvent::class.java)
}
