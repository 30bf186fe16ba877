/*
 * Builds the Kodein module for the wear-items page: it pulls in the page and UI modules and binds
 * WearItemsSelectorViewModel to an Impl built from three injected instances.
 */
package com.jalrirel.android.wearitems

import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.wearitems.selector.WearItemsSelectorViewModel
import com.jalrirel.android.wearitems.ui.WearItemsUiModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val CommonWearItemsPageModule = DI.Module(name = "CommonWearItemsModule") {
    import(WearItemsPageModule)
    // importOnce lets WearItemsUiModule also be imported by other modules in the same container
    // without a duplicate-import error.
    importOnce(WearItemsUiModule)

    // Activity-scoped view model, one instance per Arguments; coroutines are started on creation
    bind<WearItemsSelectorViewModel>() with viewModel {
        // Each instance() is resolved by its constructor parameter type, so a binding for that
        // type must exist in the container.
        WearItemsSelectorViewModel.Impl(
                instance(),
                instance(),
                instance()
        )
    }
}
