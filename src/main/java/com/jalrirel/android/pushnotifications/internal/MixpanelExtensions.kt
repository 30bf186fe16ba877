/*
 * These extension functions send push-notification analytics through Mixpanel. Each public
 * function fires one named event whose properties are filled in through PrimitiveArgsBuilder, and
 * the on/off status functions also set a people property. Private helpers hold the property keys,
 * so events that share a key, such as title and message, always write it the same way.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.google.firebase.messaging.RemoteMessage

/**
 * Increments the user's opened-push counter as well as firing the event, so each call adds one to
 * the running total.
 */
internal fun Mixpanel.trackOpenedPushNotification(notification: PushNotification) {
    incrementOpenedPushPeopleProp()
    trackEvent("opened push notification") {
        putPushType(notification.type)
    }
}

/**
 * The people property holds the user's current status, while the event records the change;
 * trackPushNotificationsTurnedOn mirrors this with allowed.
 */
internal fun Mixpanel.trackPushNotificationsTurnedOff() {
    updatePeopleProp(PeopleProp.PUSH_NOTIFICATION_STATUS, "denied")
    trackEvent("push notification status") {
        put("status", "denied")
    }
}

internal fun Mixpanel.trackPushNotificationsTurnedOn() {
    updatePeopleProp(PeopleProp.PUSH_NOTIFICATION_STATUS, "allowed")
    trackEvent("push notification status") {
        put("status", "allowed")
    }
}

internal fun Mixpanel.trackReceivedPushNotification(title: String, message: String) {
    trackEvent("received push notification") {
        putPushTitle(title)
        putPushMessage(message)
    }
}

internal fun Mixpanel.trackReceivedRemoteMessage(remoteMessage: RemoteMessage) {
    trackEvent("received remote message") {
        putRemoteMessage(remoteMessage)
    }
}

internal fun Mixpanel.trackTappedPushNotification(title: String, message: String) {
    trackEvent("tapped push notification") {
        putPushTitle(title)
        putPushMessage(message)
    }
}

/**
 * Lowercases the enum constant's name, so a constant named FOO_BAR is sent as foo_bar.
 */
private fun PushNotification.Type.engagementName(): String = name.lowercase()

private fun Mixpanel.incrementOpenedPushPeopleProp() {
    incrementPeopleProp(PeopleProp.NUM_OPENED_PUSH_NOTIFICATIONS)
}

private fun PrimitiveArgsBuilder.putPushMessage(message: String) = put("message", message)

private fun PrimitiveArgsBuilder.putPushTitle(title: String) = put("title", title)

private fun PrimitiveArgsBuilder.putPushType(type: PushNotification.Type) =
    put("push notification type", type.engagementName())

private fun PrimitiveArgsBuilder.putRemoteMessage(remoteMessage: RemoteMessage) =
    optionallyPut("push ID", remoteMessage.parsePushId())
