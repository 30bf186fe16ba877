package com.jalrirel.android.mainactivity.pushnotificationhandler

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.pushnotificationapi.PushNotification

/**
 * What the main screen does with one type of push (or of `?action_type=` link) that the user
 * opened. Every handler is offered every push; each acts only on its own type.
 */
abstract class NotificationHandler {
    abstract val typeHandled: PushNotification.Type

    /** Called only for a push of [typeHandled]. */
    abstract suspend fun onReceived(activity: MainActivity, push: PushNotification)

    suspend fun attemptHandle(activity: MainActivity, push: PushNotification) {
        if (push.type == typeHandled) onReceived(activity, push)
    }
}
