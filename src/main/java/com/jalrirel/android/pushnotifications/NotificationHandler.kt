/*
 * Base for push handlers that react only to their own notification types: attemptHandle checks the
 * type against typesHandled and forwards only matches to onReceived.
 */
package com.jalrirel.android.pushnotifications

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.pushnotificationapi.PushNotification

abstract class NotificationHandler {

    suspend fun attemptHandle(activity: MainActivity, type: PushNotification.Type) {
        if (typesHandled.contains(type))
            onReceived(activity, type)
    }

    abstract val typesHandled: List<PushNotification.Type>
    abstract suspend fun onReceived(activity: MainActivity, type: PushNotification.Type)

}
