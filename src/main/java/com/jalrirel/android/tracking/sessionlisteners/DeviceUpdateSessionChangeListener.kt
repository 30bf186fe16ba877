/*
 * For each new session, launches a main-dispatcher coroutine that refreshes the current client
 * device on the network until the refresh succeeds. Logout clears the bag that each launched job
 * was added to.
 */
package com.jalrirel.android.tracking.sessionlisteners

import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.device.DeviceNetwork
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DeviceUpdateSessionChangeListener(
    private val network: DeviceNetwork,
    private val client: DeviceClient
) : SessionChangeListener {

    private val disposeBag = CompositeDisposable()

    override fun onSession(session: Session) {
        // A fresh scope is created per session, so nothing ties the job to the listener except the
        // addTo call into disposeBag.
        CoroutineScope(Dispatchers.Main)
            .launch {
                refreshDevice()
            }
            .addTo(disposeBag)
    }

    // Retries with exponential backoff until the device refresh succeeds.
    private suspend fun refreshDevice() {
        var count = 0
        // Only a Success response ends the loop, so failures retry with no attempt limit.
        while (network.refreshDevice(client.device) !is DeviceNetwork.Response.Success) {
            count = count.plus(1)
            // The first failure sets count to 1, so the waits are 2 s, 4 s, 8 s, 16 s and so on,
            // with no cap.
            val seconds = 2.0.pow(count).roundToLong()
            delay(TimeUnit.SECONDS.toMillis(1) * seconds)
        }
    }

    override fun onLogout() {
        // clear() leaves the bag usable, so a later session can add new jobs.
        disposeBag.clear()
    }
}
