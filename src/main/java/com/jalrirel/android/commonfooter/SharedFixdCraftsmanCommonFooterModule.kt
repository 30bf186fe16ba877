package com.jalrirel.android.commonfooter

import com.jalrirel.android.clearcodes.ClearCodesHelper
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val SharedFixdCraftsmanCommonFooterModule = DI.Module("SharedFixdCraftsmanCommonFooterModule") {
    // A provider binding builds a new factory on every retrieval, looking up its four dependencies
    // from the container each time.
    bind<FooterButtonFactory>() with provider {
        FooterButtonFactory(
            instance<VehicleManagementUI>(),
            instance<ClearCodesHelper>(),
            instance<MechanicHotlineLauncher>(),
            instance<BrowserLauncher>(),
        )
    }
}
