/*
 * Kodein module that wires the last-seen data stack: a Retrofit API proxy feeds a network
 * repository, and the composite repository is exposed under the LastSeenRepository interface. It
 * needs a Retrofit binding tagged "ApiRetrofit" in the enclosing DI container.
 */
package com.jalrirel.android.sensorlastseen

import com.jalrirel.android.sensorlastseen.internal.CompositeSensorLastSeenRepository
import com.jalrirel.android.sensorlastseen.internal.LastSeenCache
import com.jalrirel.android.sensorlastseen.internal.NetworkLastSeenRepository
import com.jalrirel.android.sensorlastseen.internal.SensorLastSeenApi
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

public val SensorLastSeenModule: DI.Module =
    DI.Module("SensorLastSeenModule") {
        bind<SensorLastSeenApi>() with provider {
            // Because this is a provider binding, each lookup calls create again and gets a new
            // API proxy.
            instance<Retrofit>(tag = "ApiRetrofit").create(SensorLastSeenApi::class.java)
        }
        bind<NetworkLastSeenRepository>() with provider {
            NetworkLastSeenRepository(instance())
        }
        // This is a singleton, unlike the provider bindings, so every lookup gets the same cache
        // instance.
        bind<LastSeenCache>() with singleton {
            LastSeenCache()
        }
        bind<LastSeenRepository>() with provider {
            CompositeSensorLastSeenRepository(instance(), instance())
        }
    }
