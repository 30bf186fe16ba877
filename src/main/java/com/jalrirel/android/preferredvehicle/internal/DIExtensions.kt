/*
 * Registers two VehicleManagementUI singletons in a Kodein DI builder, both scoped to
 * ActivityRetainedScope. The untagged binding wraps the one tagged "BaseImpl" in
 * VehicleManagementUIVehicleSelectDecorator, so plain lookups get the decorator while the base
 * implementation stays reachable by its tag.
 */
package com.jalrirel.android.preferredvehicle.internal

import com.jalrirel.android.selectvehicle.SelectVehicleUI
import com.jalrirel.android.session.requireSession
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

fun DI.Builder.bindDecoratedVehicleManagementUI() {
  bind<VehicleManagementUI>("BaseImpl") with scoped(ActivityRetainedScope).singleton {
    VehicleManagementUIImpl(
      requireSession(),
      instance<SelectedVehicle>(),
      instance<SelectVehicleUI>(),
      instance<CreateVehicleFromVinEntryUI>(),
      instance<CreateVehicleWithOptionsDialogUI>(),
      instance<VehicleRepository>(),
    )
  }

  bind<VehicleManagementUI>() with scoped(ActivityRetainedScope).singleton {
    // The "BaseImpl" tag selects the binding above; without it this lookup would resolve this same
    // untagged binding again.
    VehicleManagementUIVehicleSelectDecorator(
      instance("BaseImpl"),
      instance(),
    )
  }
}
