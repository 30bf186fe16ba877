package com.jalrirel.android.pushnotifications.internal

import com.google.firebase.messaging.RemoteMessage
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.collection.ArrayMap

/**
 * Returns null when the data has no "id" key. A non-numeric "id" makes toInt throw
 * NumberFormatException.
 */
fun RemoteMessage.parsePushId(): Int? {
    // Lazily build the string-only data map from the message bundle
    if (c == null) {
        val bundle = b
        val data = ArrayMap<String, String>()
        for (key in bundle.keySet()) {
            val value = bundle.get(key)
            if (value is String) {
                // Only String values are kept. Keys with the google. or gcm. prefix, and the from,
                // message_type and collapse_key keys, are left out.
                if (!key.startsWith("google.") && !key.startsWith("gcm.") && key != "from" &&
                    key != "message_type" && key != "collapse_key"
                ) {
                    data[key] = value
                }
            }
        }
        // Caching here means later calls skip the bundle loop.
        c = data
    }
    return (c.getOrDefault("id", null) as String?)?.toInt()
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

/**
 * Request code 0 with FLAG_UPDATE_CURRENT makes matching intents share one PendingIntent, and the
 * newest extras replace older ones.
 */
fun Intent.toActivityIntentForPushNotification(context: Context): PendingIntent {
    return PendingIntent.getActivity(context, 0, this, getPendingIntentFlags())
}

fun Intent.toBroadcastIntentForPushNotification(context: Context): PendingIntent {
    return PendingIntent.getBroadcast(context, 0, this, getPendingIntentFlags())
}
