/*
 * Keeps pull events in persistence as one list under a fixed key. reportPullEvent writes through
 * shouldBeStored and then rewrites the whole list, so the list keeps one entry per VIN and
 * background flag pair. getPull reads the list back and returns the newest event for a VIN.
 */
package com.jalrirel.android.pullevent.internal.loader

import com.jalrirel.android.pullevent.models.PullEvent
import com.jalrirel.android.pullevent.repository.LatestPull
import com.jalrirel.android.serialization.persistance.PersistenceService

internal class LatestPullStore(
    private val persistenceService: PersistenceService
) : LatestPull {

    companion object {
        private const val pullEventLoaderInfosPersistenceKey = "PullEventLoaderInfosPersistenceKey"
    }

    /**
     * Looks across background and foreground entries and returns null when the VIN has none. For
     * example, times 10 (background) and 12 (foreground) return the event at 12.
     */
    override fun getPull(vin: String): PullEvent? {
        return getStoredEvents()
            .filter { it.vehicleVin == vin }
            .maxByOrNull { it.pullTime }
    }

    fun getStoredEvents(): List<PullEvent> {
        // A missing list becomes an empty list, so callers never get null here.
        return persistenceService.getList(pullEventLoaderInfosPersistenceKey, PullEvent::class.java) ?: listOf()
    }

    fun setStoredEvents(storedInfos: List<PullEvent>) {
        persistenceService.setList(pullEventLoaderInfosPersistenceKey, storedInfos, PullEvent::class.java)
    }

    /**
     * Drops the stored entry with the same VIN and flag before appending, so that pair keeps a
     * single entry.
     */
    fun reportPullEvent(newPull: PullEvent) {
        if (shouldBeStored(newPull)) {
            setStoredEvents(
                getStoredEvents()
                    .filterNot { it.isBackground == newPull.isBackground && it.vehicleVin == newPull.vehicleVin }
                    .plus(newPull)
            )
        }
    }

    fun shouldBeStored(newPull: PullEvent): Boolean {
        val previousMaxPullTime = getStoredEvents()
            .filter { it.isBackground == newPull.isBackground && it.vehicleVin == newPull.vehicleVin }
            .maxByOrNull { it.pullTime }?.pullTime

        // A pair with no stored event is always accepted; otherwise acceptance rests on
        // isAtOrAfter against that pair's newest stored time.
        return previousMaxPullTime == null || newPull.pullTime.isAtOrAfter(previousMaxPullTime)
    }
}
