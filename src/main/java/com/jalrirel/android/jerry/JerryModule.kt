/*
 * Registers JerryTracker as a provider binding, so each lookup builds a new JerryTracker.Impl
 * around the injected mixpanel instance.
 */
package com.jalrirel.android.jerry

import com.jalrirel.android.jerry.internal.JerryTracker
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val jerryModule = DI.Module("JerryModule") {
    bind<JerryTracker>() with provider {
        JerryTracker.Impl(
            mixpanel = instance()
        )
    }
}
