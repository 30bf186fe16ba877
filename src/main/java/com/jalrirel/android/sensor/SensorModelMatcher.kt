/*
 * Holds sensor models in the given order and returns the first matching one.
 */
package com.jalrirel.android.sensor

import android.annotation.TargetApi
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanFilter

class SensorModelMatcher(
        private vararg val sensorModels: SensorModel
) {
    fun find(bluetoothDevice: BluetoothDevice): SensorModel? {
        return sensorModels.find { it.matches(bluetoothDevice) }
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    fun getBleFilters(): List<ScanFilter> = sensorModels.map {
        it.getBleFilters()
    }.flatten()
}
