/*
 * Registers the wear items page's dependencies in a Kodein module: the selector view model, built
 * from four injected instances, and a tagged footer binding util.
 */
package com.jalrirel.android.wearitems

import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.wearitems.selector.WearItemsSelectorViewModel
import com.jalrirel.android.wearitems.ui.WearItemsUiModule

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val WearItemsPageModule = DI.Module("WearItemsPageModule") {
    // importOnce means the UI module is not imported a second time when it has already been
    // imported.
    importOnce(WearItemsUiModule)

    bind<WearItemsSelectorViewModel>() with viewModel {
        WearItemsSelectorViewModel.Impl(
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    // Because of the "WearItems" tag, only lookups that name that tag get this FooterBindingUtil.
    bind<FooterBindingUtil>(tag = "WearItems") with activityScopedSingleton {
        FixdWearItemsFooterBindingUtil(
            factory = instance()
        )
    }
}
