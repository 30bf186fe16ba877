/*
 * Kodein DI module that binds ActionItemsClient to its implementation. It imports the API and
 * selection-screen modules so their bindings are available when that implementation's dependencies
 * are resolved.
 */
package com.jalrirel.android.baseactionitems

import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.baseactionitems.internal.ActionItemsClientImpl
import com.jalrirel.android.baseactionitems.internal.actionitemselectactivity.ActionItemSelectActivityModule
import com.jalrirel.android.baseactionitems.internal.actionitemselectactivity.ActionItemsSelectUI
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.baseactionitems.api.ApiModule
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.VehicleRepository
import com.squareup.moshi.Moshi
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val actionItemsModule =
    DI.Module("ActionItemsModule") {
        import(ApiModule)
        import(ActionItemSelectActivityModule)

        bind<ActionItemsClient>() with
            // A provider binding builds a new ActionItemsClientImpl on each lookup instead of
            // sharing one instance.
            provider {
                // Arguments resolve when the provider runs, so a binding missing from the
                // assembled container fails at lookup time, not when the module loads.
                ActionItemsClientImpl(
                    instance<ActionItemsRepository>(),
                    instance<ActionItemsSelectUI>(),
                    instance<SelectedVehicleStore>(),
                    instance<AppBilling>(),
                    instance<VehicleRepository>(),
                    instance<Moshi>(),
                )
            }
    }
