/*
 * Binds BatteryRepo to one CompositeBatteryRepository that joins the network source, an in-memory
 * cache and on-device storage.
 */
package com.jalrirel.android.wearitems.internal.repository.battery

import com.jalrirel.android.logger.LogManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

internal val BatteryRepositoryModule = DI.Module(name = "BatteryRepositoryModule") {
    bind<BatteryRepo>() with singleton {
        // The cache is created inside the singleton, so its contents last as long as the
        // container.
        CompositeBatteryRepository(
            network = NetworkBatteryRepository(instance(), LogManager.getLogger()),
            cache = BatteryCache(),
            storage = BatteryStorage(instance()),
        )
    }
}
