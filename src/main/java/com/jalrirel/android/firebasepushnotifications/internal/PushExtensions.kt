/*
 * Shared helpers that turn intents into PendingIntents for push notifications and read the push id
 * from an FCM RemoteMessage. Both builders draw a fresh request code from one process-wide counter
 * and use the same flags. On API 31 and later they add FLAG_IMMUTABLE, where the platform requires
 * a mutability flag.
 */
package com.jalrirel.android.firebasepushnotifications.internal

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.atomic.AtomicInteger

private const val ID_DATA_KEY = "id"

private fun getPendingIntentFlags() : Int = if (isPre31) PendingIntent.FLAG_UPDATE_CURRENT
else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

private val isPre31 get() =  Build.VERSION.SDK_INT < Build.VERSION_CODES.S

/**
 * Seeded from the low 32 bits of the current time, so codes differ across process launches;
 * getAndIncrement wraps from Int.MAX_VALUE to Int.MIN_VALUE.
 */
private val requestCodes = AtomicInteger(System.currentTimeMillis().toInt())

private fun nextRequestCode(): Int = requestCodes.getAndIncrement()

/**
 * Returns null when the data has no "id" entry; a non-numeric value throws NumberFormatException.
 */
fun RemoteMessage.parsePushId(): Int? = data[ID_DATA_KEY]?.toInt()

fun Intent.toActivityIntentForPushNotification(context: Context): PendingIntent {
    return PendingIntent.getActivity(
        context,
        nextRequestCode(),
        this,
        getPendingIntentFlags()
    )
}

fun Intent.toBroadcastIntentForPushNotification(context: Context): PendingIntent {
    return PendingIntent.getBroadcast(
        context,
        nextRequestCode(),
        this,
        getPendingIntentFlags()
    )
}
