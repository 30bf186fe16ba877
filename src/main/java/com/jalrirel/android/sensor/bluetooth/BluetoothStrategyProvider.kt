/*
 * Names which Bluetooth search-and-connect combination is in use.
 */
package com.jalrirel.android.sensor.bluetooth

interface BluetoothStrategyProvider {
    val strategyType: StrategyType

    enum class StrategyType {
        CLASSIC_BOTH,
        BLE_SCAN_CLASSIC_CONNECT
    }
}
