/*
 * Binds NoDtcHubLauncher to NoDtcHubLauncherImpl via activityScopedSingleton, so callers depend
 * only on the interface.
 */
package com.jalrirel.android.nodtchub

import com.jalrirel.android.nodtchub.internal.NoDtcHubLauncherImpl
import org.kodein.di.DI
import org.kodein.di.bind

val NoDtcHubModule = DI.Module("NoDtcHubModule") {
    bind<NoDtcHubLauncher>() with activityScopedSingleton {
        NoDtcHubLauncherImpl()
    }
}
