/*
 * Streams Bluetooth search results, each a device with an optional signal-strength reading.
 */
package com.jalrirel.android.sensor.bluetooth

import android.bluetooth.BluetoothDevice

import io.reactivex.Flowable

interface SearchStrategy {
    fun infiniteScanForAllDevices(): Flowable<SearchResult>

    data class SearchResult(val device: BluetoothDevice, val rssi: Short?)
}
