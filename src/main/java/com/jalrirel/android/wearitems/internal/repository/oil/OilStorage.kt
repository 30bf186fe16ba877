/*
 * Persists oil replacement reports as one list under a fixed key through PersistenceService, and
 * answers the latest report per VIN.
 */
package com.jalrirel.android.wearitems.internal.repository.oil

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.wearitems.models.OilReplacement

internal class OilStorage(
    private val persistenceService: PersistenceService,
) {
    /**
     * Each read reloads the whole list and each write replaces it; a missing list reads as empty.
     */
    private var replacements: List<OilReplacement>
        get() {
            return persistenceService.getList(REPLACEMENT_STORAGE_KEY, OilReplacement::class.java) ?: emptyList()
        }
        set(value) {
            persistenceService.setList(REPLACEMENT_STORAGE_KEY, value, OilReplacement::class.java)
        }

    /**
     * Picks the entry with the greatest reportedAt among those matching this VIN, or null if there
     * are none.
     */
    fun getStoredOilReplacement(vin: String): OilReplacement? {
        return replacements
            .filter { it.vin == vin }
            .maxByOrNull { it.reportedAt }
    }

    fun reportOilReplacement(oilReplacement: OilReplacement) {
        // Read-modify-write append, so duplicate reports are kept.
        replacements = replacements + oilReplacement
    }

    companion object {
        private const val REPLACEMENT_STORAGE_KEY = "OilReplacementStorageKey"
    }
}
