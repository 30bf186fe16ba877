/*
 * Registers the indicator library's analytics helper with Kodein, built from the injected Mixpanel
 * and application context.
 */
package com.jalrirel.android.indicatorlibrary

import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryEngagement

import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance

val indicatorLibraryModule = DI.Module("IndicatorLibraryModule") {
    // One shared instance is created on first request and reused afterwards.
    bindSingleton<IndicatorLibraryEngagement> {
        IndicatorLibraryEngagement(
            mixpanel = instance(),
            applicationContext = instance()
        )
    }
}
