/*
 * Registers the deep-link handlers and their helpers in a Kodein module that is visible only
 * inside this Kotlin module. Each binding picks a lifetime. `singleton` keeps one
 * SensorOnBoardingFlags per container, and `provider` builds a fresh link object on every lookup.
 * `activityScopedSingleton` is used for three tagged links and for DeepLinker. A tagged binding
 * can only be retrieved by asking for the same type and the same tag string.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink
import com.jalrirel.android.deeplink.links.AddVehicleDeepLink
import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink
import com.jalrirel.android.deeplink.links.EnterMileageDeepLink
import com.jalrirel.android.deeplink.links.FixdFactsDeepLink
import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink
import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink
import com.jalrirel.android.deeplink.links.RenlaNexDeepLink
import com.jalrirel.android.deeplink.links.IssueForecastDeepLink
import com.jalrirel.android.deeplink.links.MaintenancePageLink
import com.jalrirel.android.deeplink.links.MechanicHotlineDeepLink
import com.jalrirel.android.deeplink.links.PremiumHomeDeepLink
import com.jalrirel.android.deeplink.links.VehicleValueDeepLink

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

internal val FlavoredDeepLinkModule = DI.Module("FlavoredDeepLinkModule") {
    // A single shared instance matters because SensorOnBoardingFlags keeps its flags in mutable
    // fields, so a flag reported through it is read back by every other holder from this
    // container.
    bind<SensorOnBoardingFlags>() with singleton { SensorOnBoardingFlags() }
    bind<EmissionsPrecheckDeepLink>(tag = "EmissionsPrecheck") with activityScopedSingleton {
        EmissionsPrecheckDeepLink()
    }
    bind<IssueForecastDeepLink>(tag = "IssueForecast") with activityScopedSingleton {
        IssueForecastDeepLink()
    }
    bind<MechanicHotlineDeepLink>(tag = "MechanicHotline") with activityScopedSingleton {
        MechanicHotlineDeepLink()
    }
    // `provider` runs its block on each retrieval, so every lookup gets a new object and nothing
    // stored on one is seen by the next.
    bind<PremiumHomeDeepLink>(tag = "PremiumHome") with provider { PremiumHomeDeepLink() }
    bind<ActiveRecallsDeepLink>(tag = "ActiveRecalls") with provider { ActiveRecallsDeepLink() }
    bind<FixdFactsDeepLink>(tag = "FixdFacts") with provider { FixdFactsDeepLink() }
    bind<RenlaNexDeepLink>(tag = "RenlaNex") with provider { RenlaNexDeepLink() }
    // The tag is passed positionally here, but it is the same tag parameter that the lines above
    // name, so lookups still need "VehicleValue".
    bind<VehicleValueDeepLink>("VehicleValue") with provider { VehicleValueDeepLink() }
    bind<HaventBoughtSensorDeepLink>() with provider { HaventBoughtSensorDeepLink() }
    bind<HaventReceivedSensorDeepLink>() with provider { HaventReceivedSensorDeepLink() }
    // `instance()` resolves each constructor argument from this container by parameter type when
    // the provider runs, so a missing binding fails at lookup time.
    bind<LogbookDeepLink>() with provider { LogbookDeepLink(instance()) }
    bind<EnterMileageDeepLink>() with provider { EnterMileageDeepLink(instance(), instance()) }
    bind<AddVehicleDeepLink>() with provider { AddVehicleDeepLink(instance()) }
    bind<MaintenancePageLink>("MaintenancePage") with provider { MaintenancePageLink(instance()) }
    bind<DeepLinker>() with activityScopedSingleton { DeepLinker() }
}
