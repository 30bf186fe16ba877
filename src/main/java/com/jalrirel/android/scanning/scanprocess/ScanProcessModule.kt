/*
 * Registers CurrentPullStateStore as a Kodein singleton, so every injection shares one pull state.
 */
package com.jalrirel.android.scanning.scanprocess

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

val ScanProcessModule = DI.Module("ScanProcessModule") {
    bind<CurrentPullStateStore>() with singleton { CurrentPullStateStore() }
}
