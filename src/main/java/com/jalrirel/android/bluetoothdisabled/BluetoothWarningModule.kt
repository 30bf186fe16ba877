/*
 * Kodein module that wires the Bluetooth warning classes. Every binding is a provider, so each
 * lookup builds a new object rather than sharing one.
 */
package com.jalrirel.android.bluetoothdisabled

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val BluetoothWarningModule = DI.Module("BluetoothDisabledModule") {
    // The launch helper below resolves this value by the same tag string, so both tags must match.
    bind<Int>(tag = "BluetoothWarningNotificationId") with provider { -1 }

    bind<BluetoothWarningLaunchHelper>() with provider {
        AndroidBluetoothWarningLaunchHelper(
            applicationContext = instance(),
            preferencesStore = instance(),
            notificationProvider = instance(),
            notificationId = instance(tag = "BluetoothWarningNotificationId"),
            mixpanel = instance()
        )
    }

    bind<BluetoothWarningNotificationProvider>() with provider {
        BluetoothWarningNotificationProvider(instance())
    }

    bind<BluetoothWarningBroadcastHandler>() with provider {
        BluetoothWarningBroadcastHandler(instance(), instance())
    }
}
