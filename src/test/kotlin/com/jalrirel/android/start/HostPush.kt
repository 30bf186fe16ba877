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
 * (data values are strings). Each notification that the app shows (a push's or another, as a service's) is printed
 * and can be tapped.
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
    Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().apply {
        get().onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))
    }.destroy()
    if (id !in showNotifications()) println("[host] the app showed no notification")
}

/** The notifications printed last, by tag and id: each is printed again when the app posts it anew. */
private val shown = mutableMapOf<Pair<String?, Int>, Notification>()

/** Prints each notification of the app that appeared or was posted again since the last call, as `[host] notification N: TITLE — TEXT`; the ids printed. */
fun showNotifications(): List<Int> {
    val active = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!.activeNotifications
    shown.keys.retainAll(active.map { it.tag to it.id }.toSet())
    return active.filter { shown.put(it.tag to it.id, it.notification) !== it.notification }.map {
        val extras = it.notification.extras
        println("[host] notification ${it.id}: ${extras.getCharSequence(Notification.EXTRA_TITLE) ?: "(no title)"} — " +
            "${extras.getCharSequence(Notification.EXTRA_TEXT) ?: extras.getCharSequence(Notification.EXTRA_BIG_TEXT) ?: "(no text)"}")
        it.id
    }
}

/**
 * The start's `notification ID [ACTION]`: the person taps that notification (its content intent is sent), or its action whose
 * title holds ACTION; one with no content intent has its action tapped (ACTION names it among several). The driver follows what it starts.
 */
fun tapNotification(id: Int, action: String? = null) {
    val notification = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!.activeNotifications
        .firstOrNull { it.id == id }?.notification ?: error("no notification $id")
    val actions = notification.actions.orEmpty()
    val intent = when {
        action != null -> actions.firstOrNull { it.title.contains(action, ignoreCase = true) }?.actionIntent
            ?: error("notification $id has no action \"$action\": ${actions.map { it.title }}")
        notification.contentIntent != null -> notification.contentIntent
        else -> actions.singleOrNull()?.actionIntent ?: error("notification $id opens nothing itself; name one of its actions: ${actions.map { it.title }}")
    }
    intent.send()
}
