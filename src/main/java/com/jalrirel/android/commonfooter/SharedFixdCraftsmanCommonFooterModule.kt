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

val SharedFixdCraftsmanCommonFooterModule = DI.Module("SharedFixdCraftsmanCommonFooterModule") {
    // A provider binding builds a new factory on every retrieval, looking up its five dependencies
    // from the container each time.
    bind<FooterButtonFactory>() with provider {
        FooterButtonFactory(
            instance<SelectedVehicleStore>(),
            instance<VehicleRepository>(),
            instance<ClearCodesHelper>(),
            instance<MechanicHotlineLauncher>(),
            instance<BrowserLauncher>(),
        )
    }
}
