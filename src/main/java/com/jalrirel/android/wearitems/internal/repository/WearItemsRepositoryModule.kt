/*
 * Builds the Kodein module that assembles the public WearItemsRepo from four per-item
 * repositories. The sub-modules provide the repositories. Three singleton bindings then stack
 * them: a delegating base object, wrapped by BroadcastOnUpdatedRepoDecorator, wrapped by
 * MutexRepoDecorator. Tags link each layer to the one below.
 */
package com.jalrirel.android.wearitems.internal.repository

import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.internal.repository.battery.BatteryRepo
import com.jalrirel.android.wearitems.internal.repository.battery.BatteryRepositoryModule
import com.jalrirel.android.wearitems.internal.repository.oil.OilRepo
import com.jalrirel.android.wearitems.internal.repository.oil.OilRepositoryModule
import com.jalrirel.android.wearitems.internal.repository.tiretread.TireTreadRepo
import com.jalrirel.android.wearitems.internal.repository.tiretread.TireTreadRepositoryModule
import com.jalrirel.android.wearitems.internal.repository.wiperwear.WiperReplacementRepo
import com.jalrirel.android.wearitems.internal.repository.wiperwear.WiperWearRepositoryModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val wearItemsRepositoryModule = DI.Module("WearItemsRepositoryModule") {
    import(BatteryRepositoryModule)
    import(OilRepositoryModule)
    import(TireTreadRepositoryModule)
    import(WiperWearRepositoryModule)

    // Base repository: combines the individual wear item repositories by delegation
    bind<WearItemsRepo>(tag = "BaseRepo") with singleton {
        // Each `by instance()` is resolved once, when the singleton is first built, and forwards
        // that interface's members to the bound repository.
        object : WearItemsRepo, BatteryRepo by instance(), OilRepo by instance(),
            TireTreadRepo by instance(), WiperReplacementRepo by instance() {}
    }

    bind<WearItemsRepo>(tag = "BroadcastWrapped") with singleton {
        // The second dependency is resolved untagged, with its type inferred from the decorator's
        // constructor parameter.
        BroadcastOnUpdatedRepoDecorator(instance("BaseRepo"), instance())
    }

    // Untagged, so any plain WearItemsRepo lookup gets the mutex-wrapped chain rather than a
    // tagged inner layer.
    bind<WearItemsRepo>() with singleton {
        MutexRepoDecorator(instance("BroadcastWrapped"))
    }
}
