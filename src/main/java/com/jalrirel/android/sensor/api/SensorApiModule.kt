/*
 * Registers Kodein bindings for the sensor API layer: a Retrofit-built SensorsApi and, for
 * last-seen data and sensor models, network repositories, caches, storages and a composite
 * repository bound to the public interface. Caches are singletons, so every consumer shares one
 * instance, while network repositories and storages are built anew on each lookup.
 */
package com.jalrirel.android.sensor.api

import com.jalrirel.android.sensor.api.internal.SensorsApi
import com.jalrirel.android.sensor.api.internal.lastseen.CompositeSensorLastSeenRepository
import com.jalrirel.android.sensor.api.internal.lastseen.LastSeenCache
import com.jalrirel.android.sensor.api.internal.lastseen.LastSeenStorage
import com.jalrirel.android.sensor.api.internal.lastseen.NetworkLastSeenRepository
import com.jalrirel.android.sensor.api.internal.sensormodel.CompositeSensorRepository
import com.jalrirel.android.sensor.api.internal.sensormodel.NetworkSensorRepository
import com.jalrirel.android.sensor.api.internal.sensormodel.SensorCache
import com.jalrirel.android.sensor.api.internal.sensormodel.SensorStorage
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val SensorApiModule = DI.Module("SensorApiModule") {
    bind<SensorsApi>() with singleton {
        // Needs a Retrofit bound with the tag "ApiRetrofit"; an untagged Retrofit binding does not
        // satisfy this lookup.
        val retrofit = instance<Retrofit>(tag = "ApiRetrofit")
        retrofit.create(SensorsApi::class.java)
    }

    bind<NetworkLastSeenRepository>() with provider {
        NetworkLastSeenRepository(instance(), instance())
    }
    // Singleton so its state outlives each provider-built repository that receives it.
    bind<LastSeenCache>() with singleton {
        LastSeenCache()
    }
    bind<LastSeenStorage>() with provider {
        LastSeenStorage(instance())
    }
    // A provider, so each injection builds a new composite whose constructor arguments are
    // resolved by type from this container.
    bind<LastSeenRepository>() with provider {
        CompositeSensorLastSeenRepository(instance(), instance(), instance())
    }

    bind<NetworkSensorRepository>() with provider {
        NetworkSensorRepository(instance(), instance(), instance())
    }
    bind<SensorCache>() with singleton {
        SensorCache()
    }
    bind<SensorStorage>() with provider {
        SensorStorage(instance())
    }
    // Unlike LastSeenRepository, bound as a singleton, so one composite is reused for the
    // container's lifetime.
    bind<SensorRepository>() with singleton {
        CompositeSensorRepository(instance(), instance(), instance())
    }
}
