package com.jalrirel.android.sensor

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanFilter

import kotlin.text.Regex

open class BluetoothDeviceMatcher(
        val deviceNames: List<String>,
        private val addressPatterns: List<Regex>
) : DeviceMatcher {

    private fun matchMacAddresses(addressString: String) = addressPatterns
            .any { regex ->
                regex.matches(addressString)
            }

    /**
     * Name comparison is exact and case-sensitive. A named device that fits no configured name is
     * never matched by address.
     */
    override fun matches(device: BluetoothDevice) = deviceNames.any { it == device.name } ||
            /*
            Devices without a name are only matched when their address matches one of the
            address patterns.
             */
            ((device.name == null) && matchMacAddresses(device.address))

    /**
     * Ignores the device and returns the first configured name, or null when deviceNames is empty.
     */
    override fun fallbackNameForDevice(device: BluetoothDevice) = deviceNames.firstOrNull()

    override fun getBleFilters(): List<ScanFilter> {
        return emptyList() // Subclass should override if the device may support BLE connection
    }
}
