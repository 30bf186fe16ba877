package com.jalrirel.android.sensor.internal

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanSettings
import android.content.Context
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.sensor.SearchResult
import com.jalrirel.android.sensor.SearchResultFlowProvider
import com.jalrirel.android.sensor.doesUserPreferBluetoothClassic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

/**
 * Searches over Bluetooth Classic and BLE at once, or over Classic alone when the user chose it.
 * Bluetooth switched off, or missing, ends the search before it starts.
 */
internal class CompositeSearchResultFlowProvider(
    private val applicationContext: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val persistenceService: PersistenceService,
    private val classic: SearchResultFlowProvider,
    private val ble: SearchResultFlowProvider,
) : SearchResultFlowProvider {

    override suspend fun getSensorSearchResultFlow(): Flow<SearchResult> {
        val adapter = bluetoothAdapter ?: throw BluetoothException.Unavailable
        if (!adapter.isEnabled) throw BluetoothException.Disabled
        if (persistenceService.doesUserPreferBluetoothClassic()) return classic.getSensorSearchResultFlow()
        return merge(classic.getSensorSearchResultFlow(), ble.getSensorSearchResultFlow())
    }
}

/** Sensors are near the phone and the search is short, so BLE scans at low latency. */
internal fun getScanSettings(applicationContext: Context): ScanSettings =
    ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()

/** Every sensor found over Bluetooth is an OBD-II plug-in sensor. */
internal fun sensorTypeForAddressAndName(address: String, name: String?): com.jalrirel.android.models.SensorType =
    com.jalrirel.android.models.SensorType.FIXD_1
