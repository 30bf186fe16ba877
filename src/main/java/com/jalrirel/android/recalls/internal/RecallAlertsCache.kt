/*
 * Keeps recall alerts per vehicle id in memory; a lookup returns null when no list is stored for
 * that vehicle.
 */
package com.jalrirel.android.recalls.internal

import com.jalrirel.android.recalls.RecallAlert

internal class RecallAlertsCache {
    @JvmField
    val backingMap: MutableMap<Int, List<RecallAlert>> = mutableMapOf()

    fun getCachedAlerts(vehicleId: Int): List<RecallAlert>? = backingMap[vehicleId]
}
