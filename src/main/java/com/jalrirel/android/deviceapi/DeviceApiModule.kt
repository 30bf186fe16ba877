/*
 * Registers the device API dependencies: the API interface and one shared DeviceNetworkImpl built
 * on it.
 */
package com.jalrirel.android.deviceapi

import com.jalrirel.android.deviceapi.internal.DeviceApi
import com.jalrirel.android.deviceapi.internal.DeviceNetworkImpl

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

import retrofit2.Retrofit

val DeviceApiModule = DI.Module("DeviceApiModule") {
    // A provider runs create on the Retrofit instance tagged ApiRetrofit for every request.
    bind<DeviceApi>() with provider { instance<Retrofit>(tag = "ApiRetrofit").create(DeviceApi::class.java) }
    bind<DeviceNetwork>() with singleton { DeviceNetworkImpl(instance()) }
}
