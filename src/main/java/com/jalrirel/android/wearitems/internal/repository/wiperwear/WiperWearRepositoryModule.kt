/*
 * Binds WiperReplacementRepo to one composite repo built from the network repo and a fresh
 * in-memory cache; no on-device storage is passed in.
 */
package com.jalrirel.android.wearitems.internal.repository.wiperwear

import com.jalrirel.android.logger.LogManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

internal val WiperWearRepositoryModule = DI.Module(name = "WiperWearRepositoryModule") {
    bind<WiperReplacementRepo>() with singleton {
        CompositeWiperReplacementRepo(NetworkWiperReplacementRepo(instance(), LogManager.getLogger()), WiperReplacementCache())
    }
}
