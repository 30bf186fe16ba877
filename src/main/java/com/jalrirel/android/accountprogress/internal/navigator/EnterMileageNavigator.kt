/*
 * ProgressNavigator implementation holding a VehicleRepository and a MileageUpdateUI, both set
 * once in the constructor and never reassigned; the module shares one instance per activity.
 */
package com.jalrirel.android.accountprogress.internal.navigator

import com.jalrirel.android.mileage.mileageupdate.MileageUpdateUI
import com.jalrirel.android.vehicle.VehicleRepository

internal class EnterMileageNavigator : ProgressNavigator {
  private val vehicleRepo: VehicleRepository
  private val mileageUpdateUI: MileageUpdateUI

  constructor(
      vehicleRepo: VehicleRepository,
      mileageUpdateUI: MileageUpdateUI
  ) {
    this.vehicleRepo = vehicleRepo
    this.mileageUpdateUI = mileageUpdateUI
  }
}
