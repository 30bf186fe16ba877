/*
 * Wires Bluetooth scanning into a Kodein dependency graph. The Bluetooth manager, its adapter and
 * the classic broadcast receiver are created once and shared, while every search-result flow
 * provider is built fresh on each request. The untagged provider is assembled from the tagged
 * classic and BLE providers plus three other resolved dependencies.
 */
package com.jalrirel.android.sensor

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import ble.BleScanOption
import com.jalrirel.android.sensor.internal.BLESearchResultFlowProvider
import com.jalrirel.android.sensor.internal.BluetoothClassicSearchResultFlowProvider
import com.jalrirel.android.sensor.internal.ClassicBluetoothBroadcastReceiver
import com.jalrirel.android.sensor.internal.CompositeSearchResultFlowProvider
import com.jalrirel.android.sensor.internal.getBluetoothManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val sensorScanningModule = DI.Module("SensorScanningModule") {
    bind<BluetoothManager>() with singleton { getBluetoothManager(instance()) }

    // The adapter is read from the shared manager once and cached, so later requests reuse that
    // same object.
    bind<BluetoothAdapter>() with singleton { instance<BluetoothManager>().adapter }
    bind<ClassicBluetoothBroadcastReceiver>() with singleton {
        ClassicBluetoothBroadcastReceiver(instance(), instance(), instance())
    }

    // The tagged providers feed the untagged composite provider below.
    bind<SearchResultFlowProvider>(tag = "Classic") with provider {
        BluetoothClassicSearchResultFlowProvider(instance())
    }
    bind<SearchResultFlowProvider>(tag = "BLE") with provider {
        // BLE scans here always use BleScanOption.DEFAULT.
        BLESearchResultFlowProvider(
            instance(),
            BleScanOption.DEFAULT,
            instance()
        )
    }

    // Each resolution builds a new composite along with new classic and BLE providers, while the
    // singletons above stay shared.
    bind<SearchResultFlowProvider>() with provider {
        CompositeSearchResultFlowProvider(instance(), instance(), instance(),
            instance(tag = "Classic"), instance(tag = "BLE"))
    }
}
