/*
 * Registers the tire tread repository graph with Kodein: one shared cache, while storage, the
 * network repo and the composite TireTreadRepo are built anew on each lookup from the container's
 * other bindings.
 */
package com.jalrirel.android.wearitems.internal.repository.tiretread

import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.wearitems.internal.api.TireApi
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val TireTreadRepositoryModule = DI.Module(name = "TireTreadRepositoryModule") {
    // Singleton, so every composite repo made by the provider below shares the same cached data.
    bind<TireTreadCache>() with singleton {
        TireTreadCache()
    }
    bind<TireTreadStorage>() with provider {
        TireTreadStorage(instance())
    }
    bind<NetworkTireTreadRepo>() with provider {
        NetworkTireTreadRepo(
            instance<TireApi>(),
            LogManager.getLogger()
        )
    }
    bind<TireTreadRepo>() with provider {
        CompositeTireTreadRepo(
            network = instance(),
            cache = instance(),
            storage = instance(),
        )
    }
}
