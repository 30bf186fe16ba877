/*
 * Registers the oil repository bindings in a Kodein module: OilCache and OilRepo are singletons,
 * while OilStorage and OilNetwork are built anew on each lookup.
 */
package com.jalrirel.android.wearitems.internal.repository.oil

import com.jalrirel.android.logger.LogManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

internal val OilRepositoryModule = DI.Module(
    name = "OilRepositoryModule"
) {
    bind<OilCache>() with singleton {
        OilCache()
    }

    bind<OilStorage>() with provider {
        OilStorage(instance())
    }

    bind<OilNetwork>() with provider {
        OilNetwork(api = instance(), logger = LogManager.getLogger())
    }

    // The singleton repo keeps the storage and network instances resolved when it is first
    // requested.
    bind<OilRepo>() with singleton {
        CompositeOilRepo(
            network = instance(),
            cache = instance(),
            storage = instance(),
        )
    }
}
