/*
 * Exposes classic Bluetooth discovery as a Flow of SearchResult values. Collecting the flow
 * registers a callback on the broadcast receiver, which starts discovery. Each received intent is
 * mapped to a result, intents without a device extra are dropped, and cancelling collection stops
 * listening.
 */
package com.jalrirel.android.sensor.internal

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import com.jalrirel.android.sensor.SearchResult
import com.jalrirel.android.sensor.SearchResultFlowProvider
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class BluetoothClassicSearchResultFlowProvider(
    private val broadcastReceiver: ClassicBluetoothBroadcastReceiver
) : SearchResultFlowProvider {

    override suspend fun getSensorSearchResultFlow(): Flow<SearchResult> =
        broadcastReceiver.intentFlow.toSearchResultFlow()

    private fun Flow<Intent>.toSearchResultFlow(): Flow<SearchResult> =
        map { intent -> intent.toSearchResult() }.filterNotNull()


    /**
     * Any intent carrying a device extra becomes a result, not only found-device broadcasts.
     * Others, such as discovery started or finished, map to null and are filtered out. The name
     * comes from the device itself, not from a scan record.
     */
    private fun Intent.toSearchResult() =
        parseDevice()?.let { device ->
            SearchResult(
                bluetoothDevice = device,
                rssi = parseRssi(),
                bluetoothName = device.name,
                sensorType = sensorTypeForAddressAndName(
                    device.address,
                    device.name
                )
            )
        }

    /**
     * From API 33 the typed overload is used, and older versions fall back to the untyped,
     * deprecated one.
     */
    private fun Intent.parseDevice(): BluetoothDevice? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(
                /* name = */ BluetoothDevice.EXTRA_DEVICE,
                BluetoothDevice::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        }

    // Short.MAX_VALUE marks a missing RSSI extra
    private fun Intent.parseRssi() =
        getShortExtra(
            BluetoothDevice.EXTRA_RSSI,
            Short.MAX_VALUE
        ).takeUnless { it == Short.MAX_VALUE }

    /**
     * Each collection calls startListening again. The receiver holds a single callback, so a newer
     * collection replaces the callback of an earlier one.
     */
    private val ClassicBluetoothBroadcastReceiver.intentFlow
        get() = callbackFlow {
            this@intentFlow.startListening(getBroadcastCallback())
            awaitClose {
                this@intentFlow.stopListening()
            }
        }

    private fun ProducerScope<Intent>.getBroadcastCallback() =
        object : ClassicBluetoothBroadcastReceiver.BroadcastCallback {
            override fun onBroadcastReceived(intent: Intent) {
                trySend(intent)
            }
        }


}
