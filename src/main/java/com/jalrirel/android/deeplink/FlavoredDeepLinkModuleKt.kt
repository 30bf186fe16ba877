/*
 * Registers deep link handlers in a Kodein DI module. One SensorOnBoardingFlags object is kept as
 * a singleton, while every link is bound with a provider, so each retrieval builds a new link
 * object. Constructor arguments come from instance(), which resolves them from whatever container
 * this module is imported into.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.AddVehicleDeepLink
import com.jalrirel.android.deeplink.links.EnterMileageDeepLink
import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink
import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink
import com.jalrirel.android.deeplink.links.MaintenancePageLink
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val FixdDeepLinkModule = DI.Module(name = "FixdDeepLinkModule") {
    // Singleton, so the two sensor links below are handed the same flags object.
    bind<SensorOnBoardingFlags>() with singleton { SensorOnBoardingFlags() }
    // instance() infers each dependency's type from the named constructor parameter it fills.
    bind<HaventBoughtSensorDeepLink>() with provider {
        HaventBoughtSensorDeepLink(
            sensorOnBoardingFlags = instance(),
            browserLauncher = instance()
        )
    }
    bind<HaventReceivedSensorDeepLink>() with provider {
        HaventReceivedSensorDeepLink(sensorOnBoardingFlags = instance())
    }
    bind<LogbookDeepLink>() with provider {
        LogbookDeepLink(
            vehicleManagementUI = instance()
        )
    }
    bind<EnterMileageDeepLink>() with provider {
        EnterMileageDeepLink(
            vehicleManagementUI = instance(),
            updateMileageUILauncher = instance()
        )
    }
    bind<AddVehicleDeepLink>() with provider {
        AddVehicleDeepLink(
            sessionClient = instance(),
            vinEntryUI = instance(),
            vinDetailsSelectUI = instance(),
            vehicleRepository = instance()
        )
    }
    // Takes no dependencies, yet as a provider it still yields a fresh object on each request.
    bind<MaintenancePageLink>() with provider { MaintenancePageLink() }
}
