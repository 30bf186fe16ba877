package com.jalrirel.android.renlanex.internal

/**
 * I cache the incident history for each vehicle.
 *
 */
internal class RenlaNexCache {

    /**
     * An in-memory map kept only for this instance's lifetime.
     */
    private val cache: MutableMap<Int, RenlaNex> = mutableMapOf()

    fun getStoredHistory(vehicleId: Int): RenlaNex? = cache[vehicleId]

    /**
     * Reporting again for the same vehicle replaces its earlier entry.
     */
    fun reportRenlaNex(vehicleId: Int, renlaNex: RenlaNex) = cache.set(vehicleId, renlaNex)
}
