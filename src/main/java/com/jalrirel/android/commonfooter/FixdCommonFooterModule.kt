/*
 * Registers a Kodein module that supplies FooterButtonFactory, pulling its five collaborators from
 * the enclosing DI container. Retrieval fails if any of them is not bound where the module is
 * imported.
 */
package com.jalrirel.android.commonfooter

import com.jalrirel.android.clearcodes.ClearCodesHelper
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehicle.VehicleRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val FixdCommonFooterModule = DI.Module("FixdCommonFooterModule") {
  // Because this is a provider binding, each retrieval builds a fresh factory and re-resolves the
  // five dependencies at that moment.
  bind<FooterButtonFactory>() with provider {
    FooterButtonFactory(
      selectedVehicleStore = instance<SelectedVehicleStore>(),
      vehicleRepository = instance<VehicleRepository>(),
      clearCodesHelper = instance<ClearCodesHelper>(),
      hotlineLauncher = instance<MechanicHotlineLauncher>(),
      browserLauncher = instance<BrowserLauncher>(),
    )
  }
}
