/*
 * Wires the Bluetooth sensor stack into the Kodein container. The search strategy is chosen from
 * the strategy provider's type each time it is resolved, connection always uses the classic
 * strategy, and both feed the sensor service bound at the end.
 */
package com.jalrirel.android.sensor.bluetooth

import android.content.Context
import android.content.pm.PackageManager
import com.jalrirel.android.applicationLifecycleScopedSingleton
import com.jalrirel.android.coreModule
import com.jalrirel.android.sensor.CompositeBluetoothStrategyTypeProvider
import com.jalrirel.android.sensor.SensorModelMatcher
import com.jalrirel.android.sensor.SensorModels
import com.jalrirel.android.sensor.SensorService
import com.jalrirel.android.sensor.bluetooth.classic.ClassicConnectStrategy
import com.jalrirel.android.sensor.bluetooth.classic.ClassicSearchStrategy
import com.jalrirel.android.sensor.bluetooth.le.BLESearchStrategy
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val bluetoothModule = DI.Module(name = "BluetoothModule") {
    importOnce(coreModule)

    // Later bindings look these up by their exact tag strings. Classic search is one shared
    // instance per application lifecycle, while each provider binding builds a new object on every
    // lookup.
    bind<ClassicSearchStrategy>("ClassicSearchStrategy") with applicationLifecycleScopedSingleton { ClassicSearchStrategy(instance(), instance()) }
    bind<BLESearchStrategy>("BLESearchStrategy") with provider { BLESearchStrategy(instance(), instance()) }

    bind<ClassicConnectStrategy>("ClassicBluetoothConnectStrategy") with provider { ClassicConnectStrategy(instance(), instance()) }

    // The sensor models a search recognises: the ELM adapters that advertise as OBDII or FIXD.
    bind<SensorModelMatcher>() with provider { SensorModelMatcher(SensorModels.Old, SensorModels.Setosmart) }

    // The one strategy provider: BLE discovery where the phone has BLE, unless the user forces classic.
    bind<BluetoothStrategyProvider>() with provider {
        CompositeBluetoothStrategyTypeProvider(
            instance<Context>().packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE),
            instance(),
        )
    }

    bind<SearchStrategy>() with provider {
        // This is evaluated on each resolution, so the choice follows the provider's current type.
        // The when is exhaustive, so any new StrategyType value must be mapped here before this
        // compiles.
        when (instance<BluetoothStrategyProvider>().strategyType) {
            BluetoothStrategyProvider.StrategyType.CLASSIC_BOTH                -> instance("ClassicSearchStrategy")
            BluetoothStrategyProvider.StrategyType.BLE_SCAN_CLASSIC_CONNECT    -> instance("BLESearchStrategy")
        }
    }
    // Both strategy types connect over classic Bluetooth, so this binding ignores the strategy
    // type.
    bind<ConnectStrategy>() with provider { instance<ClassicConnectStrategy>("ClassicBluetoothConnectStrategy") }
    bind<SensorService>() with provider { BluetoothSensorService(instance(), instance(), instance(), instance()) }
}
