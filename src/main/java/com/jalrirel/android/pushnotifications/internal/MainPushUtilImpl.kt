/*
 * Looks up an opened push by ID, records the open in Mixpanel, then passes the push type to each
 * injected handler.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.pushnotificationapi.PushNotificationRepository
import com.jalrirel.android.pushnotifications.MainPushUtil
import com.jalrirel.android.pushnotifications.NotificationHandler

internal class MainPushUtilImpl(
    private val mixpanel: Mixpanel,
    private val repo: PushNotificationRepository,
    private val handlers: Set<NotificationHandler>,
) : MainPushUtil {

    override suspend fun reportPush(activity: MainActivity, pushId: Int) {
        // Nothing is tracked or handled when no push is available for this ID.
        val push = repo.getPush(pushId).pushIfAvailable ?: return
        mixpanel.trackOpenedPushNotification(push)
        handlers.forEach { handler ->
            handler.attemptHandle(activity, push.type)
        }
    }
}
