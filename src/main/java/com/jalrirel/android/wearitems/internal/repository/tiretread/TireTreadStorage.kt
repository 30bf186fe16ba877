/*
 * Keeps tire tread readings in persistence under one key, reading the whole list on each access
 * and writing the merged list back on each report.
 */
package com.jalrirel.android.wearitems.internal.repository.tiretread

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.wearitems.models.TireTread

internal class TireTreadStorage(private val persistenceService: PersistenceService) {

    /**
     * A missing stored list reads as empty; each assignment overwrites everything saved under the
     * key.
     */
    private var storedTreads: List<TireTread>
        get() = persistenceService.getList(PERSISTENCE_KEY, TireTread::class.java)
            ?: listOf()
        set(value) = persistenceService.setList(PERSISTENCE_KEY, value, TireTread::class.java)

    private fun List<TireTread>.nullIfEmpty(): List<TireTread>? = if (this.isEmpty()) {
        null
    } else {
        this
    }

    /**
     * Yields null instead of an empty list, so callers can treat no match as a miss.
     */
    fun getTireTreads(vin: String): List<TireTread>? = storedTreads
        .havingVin(vin)
        .latestByPosition()
        .nullIfEmpty()


    fun reportTreads(
        treads: List<TireTread>,
    ) {
        // union skips readings equal to ones already stored and keeps stored ones ahead of new
        // ones.
        storedTreads = storedTreads.union(treads).toList()
    }

    companion object {
        private const val PERSISTENCE_KEY = "tire_treads_persistence_key"
    }
}
