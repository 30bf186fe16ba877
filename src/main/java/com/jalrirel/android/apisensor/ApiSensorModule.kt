/*
 * Registers the Kodein bindings for the sensor repository layer. Callers asking for
 * ApiSensorRepository get one shared composite that combines local storage with the network
 * repository. The network repository in turn uses a Retrofit service built from the tagged
 * Retrofit instance.
 */
package com.jalrirel.android.apisensor

import com.jalrirel.android.apisensor.internal.ApiSensorsApi
import com.jalrirel.android.apisensor.internal.CompositeApiSensorRepository
import com.jalrirel.android.apisensor.internal.NetworkApiSensorRepository
import com.jalrirel.android.apisensor.internal.LocalSensorStorage
import com.jalrirel.android.persistence.PersistenceService
import org.kodein.di.DI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val apiSensorModule: DI.Module = DI.Module(name = "ApiSensorModule") {
    // provider builds a new LocalSensorStorage on each request, yet the singleton composite below
    // keeps the one it received when it was first created.
    bind<LocalSensorStorage>() with provider { provideLocalSensorStorage(this) }
    bind<ApiSensorRepository>() with singleton { provideCompositeApiSensorRepository(this) }
    // This lookup needs a Retrofit bound with the tag ApiRetrofit, or resolution fails.
    bind<ApiSensorsApi>() with singleton { instance<Retrofit>(tag = "ApiRetrofit").create(ApiSensorsApi::class.java) }
    bind<NetworkApiSensorRepository>() with provider { NetworkApiSensorRepository(instance(), instance()) }
}

private fun provideLocalSensorStorage(context: NoArgBindingDI<Any>): LocalSensorStorage {
    return LocalSensorStorage(
        context.instance<PersistenceService>()
    )
}

private fun provideCompositeApiSensorRepository(context: NoArgBindingDI<Any>): CompositeApiSensorRepository {
    return CompositeApiSensorRepository(
        context.instance<LocalSensorStorage>(),
        context.instance<NetworkApiSensorRepository>(),
    )
}
