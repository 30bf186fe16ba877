/*
 * Registers Kodein bindings for the advanced data screen: a config parsed from the activity's
 * primitive arguments, and a legacy view model built from six injected instances.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val AdvancedDataModule = DI.Module("AdvancedDataModule") {
    bind<AdvancedDataConfig>() with activityScopedSingleton {
        AdvancedDataConfig.parseFromArgs(getPrimitiveArgs(this.context))
    }

    bind<AdvancedDataLegacyViewModel>() with viewModel {
        // Each instance() call is resolved from the container by the constructor parameter type at
        // its position.
        AdvancedDataLegacyViewModel(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
}
