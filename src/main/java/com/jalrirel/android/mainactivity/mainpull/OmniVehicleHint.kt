package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.vehicle.Vehicle

// Tells the Omni flow whether it still needs a VIN or further info for a known vehicle.
sealed class OmniVehicleHint {
  data object NeedsVin : OmniVehicleHint()
  /**
   * The vehicle is already known, so only its extra details are missing.
   */
  data class NeedsInfo(val vehicle: Vehicle) : OmniVehicleHint()
}
