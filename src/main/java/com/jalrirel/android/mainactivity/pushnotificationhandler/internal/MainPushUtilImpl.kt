package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.MainPushUtil
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.squareup.moshi.Json

internal class MainPushUtilImpl(
    private val mixpanel: Mixpanel,
    private val handlers: Set<NotificationHandler>,
) : MainPushUtil {
    override suspend fun reportDeeplink(activity: MainActivity, actionType: String) {
        // A deeplink is wrapped as a push with only the action type set (as the push's type_of
        // names it; an unknown one is UNKNOWN). Id is 0 and every other field is null, so
        // handlers see no VIN.
        val type = PushNotification.Type.entries.firstOrNull {
            PushNotification.Type::class.java.getField(it.name).getAnnotation(Json::class.java)?.name == actionType
        } ?: PushNotification.Type.UNKNOWN
        val notification = PushNotification(
            0, null, type, null, null, null, null, null, PushNotification.State.OPENED,
            null, null, null, null, null, null, null, null,
        )

        mixpanel.trackOpenedDeeplink(notification.type)

        // Every handler is offered each notification. The Set gives no ordering, so handlers
        // should not depend on each other.
        for (handler in handlers) {
            handler.attemptHandle(activity, notification)
        }
    }

    override suspend fun reportPush(activity: MainActivity, push: PushNotification) {
        mixpanel.trackOpenedPushNotification(push.type)

        for (handler in handlers) {
            handler.attemptHandle(activity, push)
        }
    }
}
