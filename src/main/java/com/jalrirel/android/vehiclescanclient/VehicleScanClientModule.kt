/*
 * Registers VehicleScanClient bindings in Kodein: a base implementation under the "BaseImpl" tag,
 * and an untagged binding that wraps that base in a decorator, so plain requests get the decorated
 * client.
 */
package com.jalrirel.android.vehiclescanclient

import com.jalrirel.android.session.requireSession
import com.jalrirel.android.vehiclescanclient.internal.FixdVehicleScanClientDecorator
import com.jalrirel.android.vehiclescanclient.internal.VehicleScanClientBaseImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val VehicleScanClientModule = DI.Module("VehicleScanClientModule") {
    // One base client per activity; the decorated client is built on top of it.
    bind<VehicleScanClient>(tag = "BaseImpl") with activityScopedSingleton {
        // Every dependency comes from the container except the session, which is taken from
        // requireSession().
        VehicleScanClientBaseImpl(
            bluetoothAdapter = instance(),
            logger = instance(),
            moshi = instance(),
            repository = instance(),
            device = instance(),
            session = requireSession(),
        )
    }

    // The provider builds a new decorator on every retrieval, but each one wraps the same
    // activity-scoped base instance.
    bind<VehicleScanClient>() with provider {
        FixdVehicleScanClientDecorator(
            delegate = instance(tag = "BaseImpl"),
            mixpanel = instance()
        )
    }
}
