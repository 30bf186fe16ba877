/*
 * Registers the device feature's Kodein bindings. DeviceNetworkImpl is a singleton shared by every
 * caller. The static device data, client, ID store, token store and Device are providers, so each
 * lookup builds a new object. A device ID interceptor is added to the shared, tagged set of API
 * interceptors.
 */
package com.jalrirel.android.device

import com.jalrirel.android.device.internal.DefaultDeviceClient
import com.jalrirel.android.device.internal.DeviceIdApiInterceptor
import com.jalrirel.android.device.internal.DeviceIdStore
import com.jalrirel.android.device.internal.DeviceNetworkImpl
import com.jalrirel.android.device.internal.NotificationTokenStore
import com.jalrirel.android.device.internal.StaticDeviceData
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.logger.LogManager
import okhttp3.Interceptor
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

public val deviceModule: DI.Module = DI.Module("DeviceModule") {
    // Singleton, so every consumer of DeviceNetwork gets one shared instance.
    bind<DeviceNetwork>() with singleton {
        DeviceNetworkImpl(instance())
    }
    bind<StaticDeviceData>() with provider {
        StaticDeviceData.AndroidImpl(instance(), instance("AppVersion"))
    }
    bind<DeviceClient>() with provider {
        DefaultDeviceClient(instance(), instance(), instance())
    }
    bind<DeviceIdStore>() with provider {
        DeviceIdStore.PersistenceImpl(instance(), LogManager.getLogger())
    }
    bind<NotificationTokenStore>() with provider {
        NotificationTokenStore.Impl(instance())
    }

    // Adds to the set tagged "ApiInterceptors", so whatever injects that set receives this
    // interceptor next to entries from other modules.
    inBindSet<Interceptor>(tag = "ApiInterceptors") {
        add {
            provider {
                DeviceIdApiInterceptor(instance())
            }
        }
    }

    // The provider reads the current `device` again on each lookup.
    bind<Device>() with provider { device }
}
