/*
 * Registers PremiumEngagement as one shared instance per container, built with a TrackingEndpoint
 * resolved from that container.
 */
package com.jalrirel.android.basepremium

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val BasePremiumModule = DI.Module("BasePremiumModule") {
    bind<PremiumEngagement>() with singleton { PremiumEngagement(instance()) }
}
