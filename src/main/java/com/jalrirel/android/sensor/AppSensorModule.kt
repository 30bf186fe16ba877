/*
 * Registers the DI bindings for vehicle scanning and last-seen tracking, and imports
 * SensorManagementModule once to supply their dependencies.
 */
package com.jalrirel.android.sensor

import android.app.Activity
import com.jalrirel.android.apisensormanagement.SensorManagementModule
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.android.AndroidComponentsWeakScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val AppSensorModule = DI.Module("AppSensorModule") {
    importOnce(SensorManagementModule)

    // Creates one instance per Activity and holds it weakly; the user id comes from
    // requireSession() when that instance is first created.
    bind<LastSeenHelper>() with scoped<Activity>(AndroidComponentsWeakScope).singleton {
        LastSeenHelper.Impl(
            instance(),
            requireSession().user.id,
        )
    }

    bind<VehicleScanClient>(tag = "BaseImpl") with scoped<Activity>(AndroidComponentsWeakScope).singleton {
        VehicleScanClient.BaseImpl(
            instance(),
            instance(),
            instance(),
        )
    }

    // Each lookup of the untagged client builds a new decorator that wraps the Activity-scoped
    // "BaseImpl" instance.
    bind<VehicleScanClient>() with provider {
        FixdVehicleScanClientDecorator(
            instance(),
            instance(tag = "BaseImpl"),
            instance(),
            instance(),
        )
    }
}
