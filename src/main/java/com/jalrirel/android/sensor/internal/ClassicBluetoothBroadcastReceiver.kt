/*
 * Forwards a fixed set of Bluetooth adapter and device broadcasts to one callback while classic
 * discovery runs. startListening stores the callback, registers the receiver and starts discovery.
 * stopListening cancels discovery, unregisters the receiver and clears the callback. Registration
 * is inferred only from the callback being non-null, so the two calls have to be paired through
 * this class.
 */
package com.jalrirel.android.sensor.internal

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel

internal class ClassicBluetoothBroadcastReceiver(
    private val applicationContext: Context,
    private val adapter: BluetoothAdapter,
    private val mixpanel: Mixpanel,
) : BroadcastReceiver() {

    interface BroadcastCallback {
        fun onBroadcastReceived(intent: Intent)
    }

    private var currentCallback: BroadcastCallback? = null

    /**
     * A null intent, or a broadcast arriving after the callback was cleared, is ignored.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            currentCallback?.onBroadcastReceived(it)
        }
    }

    fun startListening(broadcastCallback: BroadcastCallback) {
        // Tearing down an active session first keeps a single registration, and the earlier
        // callback stops receiving broadcasts.
        if (isCurrentlyRegistered) {
            stopListening()
        }

        currentCallback = broadcastCallback

        // From API 33 the overload with flags is used, and the receiver is marked exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(
                this,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            applicationContext.registerReceiver(this, intentFilter)
        }
        adapter.startDiscovery()
    }


    fun stopListening() {
        // Repeated calls do nothing, and only a session started through startListening is torn
        // down.
        if (!isCurrentlyRegistered) return

        adapter.cancelDiscoverySafe(mixpanel)
        applicationContext.unregisterReceiver(this)

        // Cleared last because the callback is what marks the receiver as registered.
        currentCallback = null
    }

    private val isCurrentlyRegistered get() = currentCallback != null

    /**
     * An IllegalStateException from cancelDiscovery is swallowed and recorded as an event, so
     * unregistering still goes ahead.
     */
    private fun BluetoothAdapter.cancelDiscoverySafe(mixpanel: Mixpanel) {
        try {
            cancelDiscovery()
        } catch (e: IllegalStateException) {
            mixpanel.trackAlreadyUnregisteredOnCancel()
        }
    }

    private fun Mixpanel.trackAlreadyUnregisteredOnCancel() =
        trackEvent(
            "bluetooth receiver already unregister on cancelDiscovery()",
            emptyPrimitiveArgs()
        )


    private fun IntentFilter.withActions(actions: List<String>) =
        apply {
            for (action in actions) {
                addAction(action)
            }
        }

    private fun getActionsToListenTo() = listOf(
        BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED,
        BluetoothAdapter.ACTION_DISCOVERY_FINISHED,
        BluetoothAdapter.ACTION_DISCOVERY_STARTED,
        BluetoothAdapter.ACTION_STATE_CHANGED,
        BluetoothAdapter.ACTION_REQUEST_ENABLE,
        BluetoothDevice.ACTION_FOUND,
        BluetoothDevice.ACTION_BOND_STATE_CHANGED,
        BluetoothDevice.ACTION_ACL_CONNECTED,
        BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED,
        BluetoothDevice.ACTION_ACL_DISCONNECTED
    )

    /**
     * Rebuilt on each access from the ten listed actions.
     */
    private val intentFilter
        get() = IntentFilter().withActions(
            getActionsToListenTo()
        )

}
