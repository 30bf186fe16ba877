package com.jalrirel.android.issueforecastui

import com.jalrirel.android.viewmodels.IssueForecastViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * The issue forecast screen's view model (the buyer's guide's carousel asks for it too); each
 * screen that asks gets its own, which loads the forecast of the selected vehicle.
 */
val issueForecastModule = DI.Module("IssueForecastModule") {
    bind<IssueForecastViewModel>() with provider {
        IssueForecastViewModel(instance(), instance(), instance(), instance(), instance())
    }
}
