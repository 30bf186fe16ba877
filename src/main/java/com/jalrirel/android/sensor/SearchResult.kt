/*
 * Describes one Bluetooth scan hit: the device, signal strength, advertised name and sensor type.
 * Equality, hashing and toString are written by hand over all four fields, and Moshi generates the
 * JSON adapter.
 */
package com.jalrirel.android.sensor

import android.bluetooth.BluetoothDevice
import com.jalrirel.android.models.SensorType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchResult(
    val bluetoothDevice: BluetoothDevice,
    val rssi: Short?,
    val bluetoothName: String?,
    val sensorType: SensorType,
) {
    /**
     * Equal only when all four fields match, including rssi. So the same device seen at two signal
     * strengths gives two unequal results.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResult) return false

        if (bluetoothDevice != other.bluetoothDevice) return false
        if (rssi != other.rssi) return false
        if (bluetoothName != other.bluetoothName) return false
        if (sensorType != other.sensorType) return false

        return true
    }

    /**
     * Combines the same four fields as equals, multiplying by 31 and using 0 for null. Equal
     * results therefore hash alike.
     */
    override fun hashCode(): Int {
        var result = bluetoothDevice.hashCode()
        result = 31 * result + (rssi?.hashCode() ?: 0)
        result = 31 * result + (bluetoothName?.hashCode() ?: 0)
        result = 31 * result + sensorType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchResult(bluetoothDevice=$bluetoothDevice, rssi=$rssi, bluetoothName=$bluetoothName, sensorType=$sensorType)"
    }
}
