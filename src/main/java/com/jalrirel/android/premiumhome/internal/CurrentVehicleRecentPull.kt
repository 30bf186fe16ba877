/*
 * Fetches a recent pull event for the currently selected vehicle, looked up by its VIN; returns
 * null when no vehicle is selected.
 */
package com.jalrirel.android.premiumhome.internal

import com.jalrirel.android.latestpull.RecentPull
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.vehicle.SelectedVehicle

internal class CurrentVehicleRecentPull(
    private val recentPull: RecentPull,
    private val selectedVehicle: SelectedVehicle
) {
    suspend fun get(): PullEvent? {
        val vehicle = selectedVehicle.getSelectedVehicle() ?: return null

        return recentPull.getPull(vehicle.vin)
    }
}
