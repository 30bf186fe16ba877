/*
 * Asks the device client to refresh this device on the server once a session starts, retrying in a
 * launched task until the call reports success. Only a completed refresh sets the flag that makes
 * later sessions skip the work. Logout stops the process tracker.
 */
package com.jalrirel.android.session.internal

import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener

import java.util.concurrent.TimeUnit

import kotlin.math.pow
import kotlin.math.roundToLong

import kotlinx.coroutines.delay

internal class DeviceUpdateSessionChangeListener(
    private val deviceClient: DeviceClient
) : SessionChangeListener {

    private val processTracker = ProcessTracker()

    private var hasBeenUpdated = false

    override fun onSession(session: Session) {
        if (hasBeenUpdated) return
        processTracker.launch {
            var iterations = 0
            // Retry with exponential backoff (2^n seconds) until the server refresh succeeds
            while (!deviceClient.refreshDeviceOnServer()) {
                // The count rises before each wait, so the waits run 2000 ms, 4000 ms, 8000 ms and
                // keep doubling with no upper bound.
                iterations++
                delay(TimeUnit.SECONDS.toMillis(1) * 2.0.pow(iterations).roundToLong())
            }
            hasBeenUpdated = true
        }
    }

    override fun onLogout() {
        processTracker.stop()
    }
}
