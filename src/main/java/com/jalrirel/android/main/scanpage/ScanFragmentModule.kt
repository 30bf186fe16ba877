/*
 * Declares a Kodein module that binds three scan-page view model types to their Impl classes, each
 * built with a dispatcher from defaultViewModelDispatcher() and repositories resolved from the
 * container by instance().
 */
package com.jalrirel.android.main.scanpage

import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

/**
 * No repository is bound in this module, so any DI graph that imports it must also supply those
 * bindings, or Kodein fails when it retrieves them.
 */
val ScanFragmentModule = DI.Module("ScanFragmentModule") {

    bind<VehicleInformationFragmentViewModel>() with androidxViewModel {
        VehicleInformationFragmentViewModel.Impl(
            dispatcher = defaultViewModelDispatcher(),
            vehicleValueRepository = instance(),
            recallAlertRepository = instance()
        )
    }

    bind<MaintenanceIntervalFragmentViewModel>() with androidxViewModel {
        MaintenanceIntervalFragmentViewModel.Impl(
            dispatcher = defaultViewModelDispatcher(),
            timelineRepository = instance(),
            mileageRepository = instance(),
            wearItemsRepo = instance(),
        )
    }

    bind<WaysToSaveMoneyFragmentViewModel>() with androidxViewModel {
        WaysToSaveMoneyFragmentViewModel.Impl(
            dispatcher = defaultViewModelDispatcher(),
            vehicleValueRepository = instance()
        )
    }

}
