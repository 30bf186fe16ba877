/*
 * Defines how a sensor type recognizes a Bluetooth device, gives it a fallback name and supplies
 * BLE scan filters, plus a helper that widens four-character short UUIDs.
 */
package com.jalrirel.android.sensor

import android.annotation.TargetApi
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanFilter

import java.util.UUID

interface DeviceMatcher {
    fun matches(device: BluetoothDevice): Boolean

    fun fallbackNameForDevice(device: BluetoothDevice): String?

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    fun getBleFilters(): List<ScanFilter>

    data class BleCommunicationUUIDs(
            val serviceUUID: UUID,
            private val readCharacteristicUUID: UUID,
            private val writeCharacteristicUUID: UUID
    )

    companion object {
        fun shortStringToUUID(shortString: String): java.util.UUID {
            if (shortString.length != 4) {
                throw IllegalArgumentException("shortString must be 4 characters")
            }

            // The four characters fill the gap in the Bluetooth base UUID, e.g. "ABCD" gives
            // 0000ABCD-0000-1000-8000-00805F9B34FB; non-hex characters are rejected by fromString.
            return java.util.UUID.fromString("0000${shortString}-0000-1000-8000-00805F9B34FB")
        }
    }
}
