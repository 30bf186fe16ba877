/*
 * Kodein module wiring for the item-select screen, with a different lifetime for each binding.
 */
package com.jalrirel.android.baseactionitems.internal.actionitemselectactivity

import com.jalrirel.android.logger.LogManager
import kotlinx.coroutines.Dispatchers
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val ActionItemSelectActivityModule = DI.Module("ActionItemSelectActivityModule") {
    // A provider builds a new engagement Impl on every retrieval.
    bind<ActionItemsEngagement>() with provider {
        ActionItemsEngagement.Impl(
            instance()
        )
    }

    bind<ActionItemSelectViewModel>() with
            // A singleton means every activity instance gets the same view model and its state.
            singleton {
                ActionItemSelectViewModel(
                    Dispatchers.Main,
                    instance(),
                    instance(),
                    LogManager.getLogger(),
                    instance()
                )
            }
    // One instance per activity
    bind<ActionItemsSelectUI>() with scoped(org.kodein.di.android.ActivityRetainedScope).singleton {
        // Built once per activity-retained scope.
        ActionItemsSelectUI(
            instance()
        )
    }
}
