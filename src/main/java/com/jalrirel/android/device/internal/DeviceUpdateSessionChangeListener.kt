/*
 * Reacts to session events by launching a coroutine on the main dispatcher that asks the device
 * network to refresh the client's device. Failed attempts are retried after growing delays until
 * one succeeds. Logout clears the shared disposable container that each launched job is passed to.
 */
package com.jalrirel.android.device.internal

import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.deviceapi.DeviceNetwork
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

import kotlin.math.pow
import kotlin.math.roundToLong

class DeviceUpdateSessionChangeListener(private val network: DeviceNetwork, private val client: DeviceClient) : SessionChangeListener {
    private val disposeBag = CompositeDisposable()

    override fun onSession(session: Session) {
        // Each session event launches a separate coroutine, so repeated events can run refreshes
        // side by side.
        CoroutineScope(Dispatchers.Main).launch {
            refreshDevice()
        }.addTo(disposeBag)
    }

    override fun onLogout() {
        disposeBag.clear()
    }

    // Retries until the refresh succeeds, backing off exponentially (2, 4, 8, ... seconds).
    private tailrec suspend fun refreshDevice(count: Int = 0) {
        // Only a Success ends the recursion; every Failure, whatever its reason, waits and tries
        // again.
        when (network.refreshDevice(client.device)) {
            is DeviceNetwork.Response.Success -> Unit
            is DeviceNetwork.Response.Failure -> {
                // With count 2 the factor is 2^3 = 8, times 1000 ms, giving an 8000 ms wait before
                // the fourth attempt.
                val waitTime = 2.0.pow(count + 1).roundToLong() * TimeUnit.SECONDS.toMillis(1)
                delay(waitTime)
                refreshDevice(count + 1)
            }
        }
    }
}
