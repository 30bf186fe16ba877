/*
 * Sets a TextView's text to a "last seen" message for a sensor. It looks up the vehicle whose VIN
 * matches the sighting among the current user's vehicles. It then formats the vehicle's short name
 * and a relative time into a string resource.
 */
package com.jalrirel.android.sensor

import android.widget.TextView
import com.jalrirel.android.extensions.getRelativeTimeString
import com.jalrirel.android.sensor.ui.LastSeenHelper
import com.jalrirel.android.sensorlastseen.SensorLastSeen
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.havingVin
import com.jalrirel.android.vehicle.shortDisplayName
import com.jalrirel.two.R

/**
 * Android implementation of [LastSeenHelper].
 */
class AndroidLastSeenHelper(
        private val vehicleRepository: VehicleRepository,
        private val currentUserId: Int
) : LastSeenHelper {

    override suspend fun bindLastSeenMessage(view: TextView, seen: SensorLastSeen) {
        val response = vehicleRepository.getVehiclesForUser(currentUserId)
        // When no vehicle matches, it returns early and leaves the view's existing text as it was.
        val vehicle = response.havingVin(seen.vin) ?: return

        val timeText = seen.lastSeenAt.getRelativeTimeString(view.context)
        val vehicleText = vehicle.shortDisplayName(view.context)
        // The vehicle name is the first format argument and the relative time is the second.
        view.text = view.context.getString(R.string.sensor_item_last_seen_mmy, vehicleText, timeText)
    }
}
