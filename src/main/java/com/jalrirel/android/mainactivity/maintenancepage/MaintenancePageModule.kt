/*
 * Builds the Kodein module for the maintenance page. It pulls in the battery, tires, oil, wipers
 * and timeline page modules and the timeline API module, then binds the tires/battery/wipers view
 * model. When that view model is first requested, the container must already hold a WearItemsRepo
 * binding.
 */
package com.jalrirel.android.mainactivity.maintenancepage

import com.jalrirel.android.batterypage.BatteryPageModule
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel
import com.jalrirel.android.oilpage.OilPageModule
import com.jalrirel.android.timelineapi.TimelineApiModule
import com.jalrirel.android.timelinepage.TimelinePageModule
import com.jalrirel.android.tirespage.TiresPageModule
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wiperspage.WipersPageModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.di.singleton

val maintenancePageModule = DI.Module("MaintenancePageModule") { configureModule() }

private fun DI.Builder.configureModule() {
    import(BatteryPageModule)
    import(TiresPageModule)
    import(OilPageModule)
    import(WipersPageModule)
    import(TimelinePageModule)

    import(TimelineApiModule)

    // As a singleton, the first request builds one Impl, and every later request to this container
    // gets that same instance.
    bind<TiresBatteryWipersFragmentViewModel>() with singleton {
        createTiresBatteryWipersViewModel(this)
    }
}

private fun createTiresBatteryWipersViewModel(di: NoArgBindingDI<*>): TiresBatteryWipersFragmentViewModel.Impl {
    val vmCtx = defaultViewModelDispatcher()
    // directDI resolves the repo right away, while the view model is being built, so a missing
    // WearItemsRepo binding fails at that first request.
    val repo = di.directDI.instance<WearItemsRepo>()

    return TiresBatteryWipersFragmentViewModel.Impl(
        vmCtx, repo
    )
}
