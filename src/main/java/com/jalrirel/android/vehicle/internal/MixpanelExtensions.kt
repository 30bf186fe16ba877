/*
 * Sends an "added a vehicle" Mixpanel event whose only property is the vehicle's VIN.
 */
package com.jalrirel.android.vehicle.internal

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.vehicle.Vehicle

internal fun Mixpanel.trackAddedVehicle(vehicle: Vehicle) {
	trackEvent("added a vehicle") {
		put("vin", vehicle.vin)
	}
}
