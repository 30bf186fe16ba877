package com.jalrirel.android.oilpage

import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.viewmodels.OilViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * The oil page's view model: one for the app, as it follows the selected vehicle and the shared
 * mileage view model.
 */
val OilPageModule = DI.Module("OilPageModule") {
    bind<OilViewModel>() with singleton {
        OilViewModel(
            defaultViewModelDispatcher(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(),
        )
    }
}
