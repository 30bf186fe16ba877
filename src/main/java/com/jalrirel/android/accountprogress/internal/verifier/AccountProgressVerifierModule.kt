/*
 * Registers with Kodein how to build six verifier steps; every binding uses provider, so each
 * request builds a new object whose constructor arguments come from instance() lookups in the same
 * container.
 */
package com.jalrirel.android.accountprogress.internal.verifier

import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.device.device
import com.jalrirel.android.session.SessionClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val AccountProgressVerifierModule: DI.Module = DI.Module("AccountProgressVerifierModule") {

    // The session client and sensor repository come from the container, but device is the imported
    // top-level value rather than a bound instance.
    bind<AddFixdSensor>() with provider {
        val client: SessionClient = instance()
        val repository: ApiSensorRepository = instance()
        AddFixdSensor(client, device, repository)
    }

    bind<AddWearItems>() with provider {
        AddWearItems(instance(), instance())
    }

    bind<EnterMileage>() with provider {
        EnterMileage(instance(), instance())
    }

    bind<GoToLiveData>() with provider {
        GoToLiveData(instance())
    }

    bind<GoToCarTalk>() with provider {
        GoToCarTalk(instance())
    }

    bind<ScanVehicle>() with provider {
        ScanVehicle(instance(), instance())
    }

}
