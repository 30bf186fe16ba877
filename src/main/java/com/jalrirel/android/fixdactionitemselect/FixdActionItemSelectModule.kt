/*
 * Builds the Kodein module that supplies this package's binding provider on top of the base action
 * items module.
 */
package com.jalrirel.android.fixdactionitemselect

import com.jalrirel.android.baseactionitems.BaseActionItemsModule
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectActivity
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

val FixdActionItemSelectModule = DI.Module("FixdActionItemSelectModule") {
    import(BaseActionItemsModule, allowOverride = false)
    // singleton keeps one shared provider instance.
    bind<ActionItemSelectActivity.BindingProvider>() with singleton { FixdActionItemBindingProvider() }
}
