/*
 * Turns system Bluetooth broadcasts into log lines and two callbacks used during discovery.
 * onReceive sends each action to a handler: found devices go to deviceDiscoveredCallback as search
 * results, and discovery start and finish go to scanChangeCallback. Adapter and bond state changes
 * are only logged. register must run before any event can arrive, and unregister undoes it; both
 * use the application context passed in. Each callback is a single slot, so whoever assigns it
 * last is the only listener.
 */
package com.jalrirel.android.sensor.bluetooth.classic

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.sensor.bluetooth.SearchStrategy

class BluetoothBroadcastReceiver(
    logger: Logger,
    private val applicationContext: Context
) : BroadcastReceiver() {
    private val logger = logger.tag("BluetoothBroadcastReceiver")

    /**
     * Tracks whether registerReceiver has run, so unregister skips unregisterReceiver when nothing
     * is registered, since Android throws for a receiver it does not know.
     */
    private var registered = false

    /**
     * Called whenever a device is found
     */
    var deviceDiscoveredCallback: ((SearchStrategy.SearchResult) -> Unit)? = null

    /**
     * Called when discovery starts or finishes
     */
    var scanChangeCallback: ((isScanning: Boolean) -> Unit)? = null


    /**
     * Maps an adapter constant to its name for logging. Any value without a branch comes out as
     * "Unknown constant: <value>", including the -1 used when an extra is missing.
     */
    private fun bluetoothAdapterConstantsToString(constant: Int) =
        when (constant) {
            BluetoothAdapter.STATE_OFF -> "STATE_OFF"
            BluetoothAdapter.STATE_TURNING_ON -> "STATE_TURNING_ON"
            BluetoothAdapter.STATE_ON -> "STATE_ON"
            BluetoothAdapter.STATE_TURNING_OFF -> "STATE_TURNING_OFF"
            BluetoothAdapter.STATE_DISCONNECTED -> "STATE_DISCONNECTED"
            BluetoothAdapter.STATE_CONNECTING -> "STATE_CONNECTING"
            BluetoothAdapter.STATE_CONNECTED -> "STATE_CONNECTED"
            BluetoothAdapter.STATE_DISCONNECTING -> "STATE_DISCONNECTING"
            BluetoothAdapter.SCAN_MODE_NONE -> "SCAN_MODE_NONE"
            BluetoothAdapter.SCAN_MODE_CONNECTABLE -> "SCAN_MODE_CONNECTABLE"
            BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE -> "SCAN_MODE_CONNECTABLE_DISCOVERABLE"
            else -> "Unknown constant: $constant"
        }

    /**
     * Logs the old and new adapter state from the ACTION_STATE_CHANGED extras; nothing else reacts
     * to this event.
     */
    private fun onStateChanged(intent: Intent) {
        val bondState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1).let {
            bluetoothAdapterConstantsToString(it)
        }

        val previousBondState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1).let {
            bluetoothAdapterConstantsToString(it)
        }

        logger.d("State change:", previousBondState, "to", bondState)
    }

    private fun getSanitizedName(device: BluetoothDevice?): String {
        return if (device == null) "(no device)"
        else "${device.name}//${device.address}"
    }

    /**
     * Logs a bond change for the device carried in the intent, or null when the intent has none.
     */
    private fun onBondStateChanged(intent: Intent) {
        val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1).let {
            bluetoothAdapterConstantsToString(it)
        }

        val previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1).let {
            bluetoothAdapterConstantsToString(it)
        }

        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

        logger.d("Device bond state:", previousBondState, "to", bondState, "for", device?.let { getSanitizedName(it) })
    }

    private fun onFound(intent: Intent) {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        // Short.MAX_VALUE is the default when no RSSI extra is present and is turned into null, so
        // a reading of exactly that value is also reported as null.
        val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MAX_VALUE).let {
            if (it == Short.MAX_VALUE) null
            else it
        }
        logger.d("Found device", device?.let { getSanitizedName(it) })

        // Broadcasts without a device are logged but never reach the callback.
        if (device != null) {
            deviceDiscoveredCallback?.invoke(
                SearchStrategy.SearchResult(
                    device,
                    rssi
                )
            )
        }
    }

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent carries no action, so it is dropped before logging.
        if (intent == null) return

        val action = intent.action

        logger.d("Bluetooth event received:", action)

        // The ACL, connection-state and enable-request branches only get the log line above; any
        // action not listed falls through without effect.
        when (action) {
            BluetoothDevice.ACTION_ACL_CONNECTED -> {}
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {}
            BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED -> {}
            BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {}
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> scanChangeCallback?.invoke(false)
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> scanChangeCallback?.invoke(true)
            BluetoothDevice.ACTION_FOUND -> onFound(intent)
            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> onBondStateChanged(intent)
            BluetoothAdapter.ACTION_REQUEST_ENABLE -> {}
            BluetoothAdapter.ACTION_STATE_CHANGED -> onStateChanged(intent)
        }
    }

    /**
     * Registers for each action that onReceive matches, so this filter and the when block must be
     * kept in step when an action is added.
     */
    fun register() {
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }

        applicationContext.registerReceiver(this, filter)
        registered = true
    }

    fun unregister() {
        if (registered) {
            applicationContext.unregisterReceiver(this)
            registered = false
        }
    }
}
