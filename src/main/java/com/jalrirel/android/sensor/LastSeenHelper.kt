/*
 * Writes a localized "last seen" line for a sensor into a TextView. It finds the current user's
 * vehicle whose VIN matches the sensor result, then combines the vehicle's short display name with
 * a relative time string.
 */
package com.jalrirel.android.sensor

import android.widget.TextView
import com.jalrirel.android.extensions.getRelativeTimeString
import com.jalrirel.android.sensorlastseen.SensorLastSeen
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.havingVin
import com.jalrirel.android.vehicle.shortDisplayName
import com.jalrirel.two.R

interface LastSeenHelper {
    suspend fun bindLastSeenMessage(textView: TextView, lastSeenResult: SensorLastSeen)

    class Impl(private val vehicleRepository: VehicleRepository,
               private val currentUserId: Int) : LastSeenHelper {

        override suspend fun bindLastSeenMessage(textView: TextView, lastSeenResult: SensorLastSeen) {
            // If no vehicle of this user matches the VIN, the method returns and the TextView
            // keeps whatever text it already had.
            val vehicle = vehicleRepository.getVehiclesForUser(currentUserId).havingVin(lastSeenResult.vin)
                ?: return

            val lastSeen = lastSeenResult.lastSeenAt.getRelativeTimeString(textView.context)
            // The format arguments are the vehicle name first, then the relative time.
            textView.text = textView.context.getString(R.string.sensor_item_last_seen_mmy,
                vehicle.shortDisplayName(textView.context),
                lastSeen)
        }
    }
}
