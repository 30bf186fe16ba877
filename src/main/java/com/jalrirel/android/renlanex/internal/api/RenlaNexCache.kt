/*
 * Keeps vehicle histories in an in-memory map keyed by vehicle id.
 */
package com.jalrirel.android.renlanex.internal.api

internal class RenlaNexCache {
    private val cache = mutableMapOf<Int, RenlaNex>()

    fun getStoredHistory(vehicleId: Int): RenlaNex? = cache[vehicleId]
    fun reportRenlaNex(vehicleId: Int, renlaNex: RenlaNex) {
        // A second report for the same id replaces the earlier entry.
        cache[vehicleId] = renlaNex
    }
}
