/*
 * Registers the clear-codes helper with Kodein, one instance per activity-retained scope, built
 * from the current session and device plus repositories injected by type.
 */
package com.jalrirel.android.clearcodes

import android.app.Activity
import com.jalrirel.android.device.getDevice
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.ActivityRetainedScope

val ClearCodesModule = DI.Module("ClearCodesModule") {
    bind<ClearCodesHelper>() with scoped<Activity>(ActivityRetainedScope)
        .singleton {
            // Arguments follow Impl's constructor order: the three instance() calls resolve the
            // pull event, vehicle and sensor repositories.
            ClearCodesHelper.Impl(
                requireSession(),
                getDevice(),
                directDI.instance(),
                directDI.instance(),
                directDI.instance()
            )
        }
}
