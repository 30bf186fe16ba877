/*
 * Keeps the saved favorite gauge sets as one list under a single persistence key. Each change
 * reads the whole list, edits it in memory and writes all of it back.
 */
package com.jalrirel.android.livedata.internal

import com.jalrirel.android.persistence.PersistenceService

internal class FavoriteGaugesStore(private val persistenceService: PersistenceService) {

    fun getFavoriteGaugesSets(): List<FavoriteGaugesSet> {
        return persistenceService.getList(
            FAVORITE_GAUGES_LIST_CONFIG_KEY,
            FavoriteGaugesSet::class.java
        ) ?: emptyList()
    }

    fun removeFavoriteGaugesSet(gauge: FavoriteGaugesSet) {
        // Uses data-class equality, so every stored set with the same name and an equal gauges
        // list is dropped, not only the first.
        val gauges = getFavoriteGaugesSets().filter { it != gauge }
        persistenceService.setList(FAVORITE_GAUGES_LIST_CONFIG_KEY, gauges, FavoriteGaugesSet::class.java)
    }

    fun reportFavoriteGaugesSet(gauge: FavoriteGaugesSet) {
        // Appends without checking for duplicates, so reporting the same set twice stores it
        // twice.
        val gauges = getFavoriteGaugesSets().plus(gauge)
        persistenceService.setList(FAVORITE_GAUGES_LIST_CONFIG_KEY, gauges, FavoriteGaugesSet::class.java)
    }

    internal companion object {
        const val FAVORITE_GAUGES_LIST_CONFIG_KEY = "FAVORITE_GAUGES_LIST_CONFIG_KEY"
    }
}
