package com.jalrirel.android.start

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.jalrirel.android.firebasepushnotifications.FirebaseMessagingServiceImpl
import com.jalrirel.android.session.SessionClient
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of pushes, for the start: the server sends the signed-in user a push (the backend
 * stand-in records it, delivered), Firebase hands it to the app's messaging service as a device does
 * (data values are strings), and the notification that the app shows can be tapped.
 */

/** The start's `push KEY=VALUE…` (a value may hold spaces: it runs to the next KEY=): the push's data, `state=sent` unless given. */
fun sendPush(words: String) {
    val data = words.trim().split(Regex("\\s+(?=\\w+=)")).filter(String::isNotBlank).associate { pair ->
        pair.split("=", limit = 2).let { require(it.size == 2) { "push id=N type_of=TYPE [KEY=VALUE…]" }; it[0] to it[1].trim() }
    }.let { mapOf("state" to "sent") + it }
    val app = RuntimeEnvironment.getApplication()
    val user = (app as DIAware).di.direct.instance<SessionClient>().cachedSession?.user ?: error("nobody is signed in")
    val id = data["id"]?.toIntOrNull() ?: error("a push has an id: push id=N type_of=TYPE [KEY=VALUE…]")
    hostBackend.state.pushes.removeAll { it["id"] == id && it["user_id"] == user.id } // a push sent again under its id
    hostBackend.state.pushes += (data + mapOf("id" to id, "user_id" to user.id, "state" to "delivered")).toMutableMap()
    println("[host] the server sends ${user.email} push $id (its record there: delivered)")
    // Robolectric's notification manager reports the app's notifications on (so the app never asks to post them):
    // the phone's permission agrees with that setting
    if (NotificationManagerCompat.from(app).areNotificationsEnabled()) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    val before = notifications.getNotification(id)
    Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().apply {
        get().onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))
    }.destroy()
    val shown = notifications.getNotification(id)?.takeIf { it !== before } ?: return println("[host] the app showed no notification")
    val extras = shown.extras
    println("[host] notification $id: ${extras.getCharSequence(Notification.EXTRA_TITLE) ?: "(no title)"} — " +
        "${extras.getCharSequence(Notification.EXTRA_TEXT) ?: extras.getCharSequence(Notification.EXTRA_BIG_TEXT) ?: "(no text)"}")
}

/** The start's `notification ID`: the person taps that notification (its content intent is sent; the driver follows what it starts). */
fun tapNotification(id: Int) {
    val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
    (notifications.getNotification(id) ?: error("no notification $id")).contentIntent.send()
}
