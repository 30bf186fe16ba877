/*
 * Supplies GaugesEngagement through a provider, so each lookup builds a new one with an injected
 * Mixpanel.
 */
package com.jalrirel.android.gaugesbase

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val baseGaugesModule = DI.Module("BaseGaugesModule") {
    bind<GaugesEngagement>() with provider { GaugesEngagement(instance()) }
}
