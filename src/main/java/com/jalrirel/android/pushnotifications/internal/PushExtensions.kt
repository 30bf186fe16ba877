package com.jalrirel.android.pushnotifications.internal

import com.google.firebase.messaging.RemoteMessage
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.concurrent.atomic.AtomicInteger

/**
 * Returns null when the data has no "id" key. A non-numeric "id" makes toInt throw
 * NumberFormatException.
 */
fun RemoteMessage.parsePushId(): Int? {
    // The string-only data map of the message; RemoteMessage builds it lazily from the bundle,
    // keeping only String values and leaving out the google./gcm. prefixed, from, message_type and
    // collapse_key keys, and caches it for later calls.
    return data["id"]?.toInt()
}

private fun isPre31(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
}

// FLAG_IMMUTABLE is only added from API 31 on.
private fun getPendingIntentFlags(): Int {
    if (isPre31()) { return PendingIntent.FLAG_UPDATE_CURRENT }
    return (PendingIntent.FLAG_UPDATE_CURRENT or
            PendingIntent.FLAG_IMMUTABLE or
            PendingIntent.FLAG_UPDATE_CURRENT)
}

private val requestCodes = AtomicInteger(System.currentTimeMillis().toInt())

private fun nextRequestCode(): Int = requestCodes.getAndIncrement()

/**
 * Each PendingIntent gets its own request code, so the intents of different notifications do not
 * match and each keeps its own extras.
 */
fun Intent.toActivityIntentForPushNotification(context: Context): PendingIntent {
    return PendingIntent.getActivity(context, nextRequestCode(), this, getPendingIntentFlags())
}

fun Intent.toBroadcastIntentForPushNotification(context: Context): PendingIntent {
    return PendingIntent.getBroadcast(context, nextRequestCode(), this, getPendingIntentFlags())
}
