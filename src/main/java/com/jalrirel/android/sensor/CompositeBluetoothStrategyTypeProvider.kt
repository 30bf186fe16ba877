/*
 * Chooses the Bluetooth strategy anew on every read, so a changed preference applies at once.
 */
package com.jalrirel.android.sensor

import com.jalrirel.android.sensor.bluetooth.BluetoothStrategyProvider
import com.jalrirel.android.stores.PreferencesStore

class CompositeBluetoothStrategyTypeProvider(
        private val supportsBle: Boolean,
        private val preferencesStore: PreferencesStore
) : BluetoothStrategyProvider {
    override val strategyType: BluetoothStrategyProvider.StrategyType
        get() =
            if (supportsBle && !preferencesStore.settingForceBluetoothClassic) {
                BluetoothStrategyProvider.StrategyType.BLE_SCAN_CLASSIC_CONNECT
            } else {
                BluetoothStrategyProvider.StrategyType.CLASSIC_BOTH
            }
}
