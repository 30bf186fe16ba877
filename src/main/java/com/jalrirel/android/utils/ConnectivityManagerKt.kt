/*
 * Reports whether the device has an internet-capable network, either once through
 * currentConnectivityState or continuously through observeConnectivityAsFlow. Both read the active
 * network's capabilities through isConnected. The flow also registers a callback that maps
 * onAvailable and onLost to ConnectionState values. It unregisters that callback when the
 * collector stops.
 */
@file:JvmName("ConnectivityManagerKt")

package com.jalrirel.android.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Provides current network connectivity state.
 */
val Context.currentConnectivityState: ConnectionState
    get() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return getCurrentConnectivityState(connectivityManager)
    }

private fun getCurrentConnectivityState(
    connectivityManager: ConnectivityManager
): ConnectionState {
    if (connectivityManager.isConnected) {
        return ConnectionState.Available
    }

    return ConnectionState.Unavailable
}

val ConnectivityManager.isConnected: Boolean
    get() {
        val capabilities = getNetworkCapabilities(activeNetwork)

        // A null active network or a null capabilities result yields false rather than throwing.
        return (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) ?: false
    }

/**
 * Only available and lost events are mapped; capability changes on an existing network emit
 * nothing.
 */
private fun NetworkCallback(callback: (ConnectionState) -> Unit): ConnectivityManager.NetworkCallback =
    object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            callback(ConnectionState.Available)
        }

        override fun onLost(network: Network) {
            callback(ConnectionState.Unavailable)
        }
    }

/**
 * Observes device connectivity and provides values as a flow.
 */
fun Context.observeConnectivityAsFlow() = callbackFlow {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // trySend drops a value instead of suspending when the channel cannot take it, so the callback
    // thread is never blocked.
    val networkCallback = NetworkCallback { connectionState -> trySend(connectionState) }

    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

    // Sent after registering, so a collector gets a starting state even before any callback
    // arrives.
    trySend(getCurrentConnectivityState(connectivityManager))
    // Keeps the flow open until the collector cancels, then removes the callback so it is not left
    // registered.
    awaitClose {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
