/*
 * On each new session, requests the current Firebase Messaging token and passes it to deviceClient
 * on the main dispatcher. A failure to request the token and a failure to update it are both
 * logged, not thrown. Each launched job is handed to disposeBag through addTo, and onLogout clears
 * that bag.
 */
package com.jalrirel.android.pushnotifications

import android.util.Log
import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PushTokenUpdateSessionChangeListener(
    private val deviceClient: DeviceClient
) : SessionChangeListener {

    private val disposeBag = CompositeDisposable()

    override fun onSession(session: Session) {
        // This runCatching covers only the synchronous token request; errors inside the completion
        // callback are handled by the inner runCatching.
        runCatching {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                CoroutineScope(Dispatchers.Main).launch {
                    // task.result throws if the token task failed, so a failed fetch is also
                    // caught here and logged as an update failure.
                    runCatching { deviceClient.onNotificationTokenUpdated(task.result) }.onFailure {
                        Log.e("PushTokenUpdate", "Failed to update notification token", it)
                    }
                }.addTo(disposeBag)
            }
        }.onFailure { Log.e("PushTokenUpdate", "Failed to request notification token", it) }
    }

    override fun onLogout() {
        disposeBag.clear()
    }
}
