/*
 * Bundles the API and UI dependency bindings into one Kodein module for callers to import.
 */
package com.jalrirel.android.baseactionitems

import com.jalrirel.android.baseactionitems.api.ApiModule
import com.jalrirel.android.baseactionitems.ui.UIModule
import org.kodein.di.DI

val BaseActionItemsModule = DI.Module("BaseActionItemsModule") {
    import(ApiModule)
    import(UIModule)
}
