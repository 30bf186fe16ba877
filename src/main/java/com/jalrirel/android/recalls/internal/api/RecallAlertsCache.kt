/*
 * Holds recall alert lists in memory, keyed by vehicle id; a lookup returns null when there is no
 * entry.
 */
package com.jalrirel.android.recalls.internal.api

import com.jalrirel.android.recalls.RecallAlert

@Suppress("MemberVisibilityCanBePrivate")
internal class RecallAlertsCache {
    private val backingMap = mutableMapOf<Int, List<RecallAlert>>()

    fun getCachedAlerts(vehicleId: Int) = backingMap[vehicleId]
}
