/*
 * When a session starts, it asks Firebase Messaging for the current registration token and, once
 * that task completes, hands the token to deviceClient from a coroutine on the main dispatcher.
 * Fetching and forwarding each sit in runCatching, so a failed task makes task.result throw, a
 * null token trips the !!, and both are swallowed with no retry. Each launched job goes to
 * disposeBag through addTo, and onLogout clears that bag.
 */
package com.jalrirel.android.firebasepushnotifications.internal

import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PushTokenUpdateSessionChangeListener(
    private val deviceClient: DeviceClient,
) : SessionChangeListener {

    private val disposeBag = CompositeDisposable()

    override fun onSession(session: Session) {
        runCatching {
            FirebaseMessaging
                .getInstance()
                .token
                .addOnCompleteListener { task ->
                    CoroutineScope(Dispatchers.Main).launch {
                        runCatching {
                            deviceClient.onNotificationTokenUpdated(task.result!!)
                        }
                    }.addTo(disposeBag)
                }
        }
    }

    override fun onLogout() {
        disposeBag.clear()
    }
}
