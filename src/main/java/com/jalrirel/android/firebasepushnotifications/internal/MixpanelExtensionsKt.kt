/*
 * Records push activity in Mixpanel as three named events: received and tapped notifications carry
 * the title and message, while a raw remote message carries only a push ID parsed from it.
 */
package com.jalrirel.android.firebasepushnotifications.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.google.firebase.messaging.RemoteMessage

internal fun Mixpanel.trackReceivedPushNotification(
    title: String,
    message: String,
) {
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

internal fun Mixpanel.trackTappedPushNotification(
    title: String,
    message: String,
) {
    trackEvent("tapped push notification") {
        putPushTitle(title)
        putPushMessage(message)
    }
}

private fun PrimitiveArgsBuilder.putPushTitle(
    title: String,
): PrimitiveArgsBuilder = put("title", title)

private fun PrimitiveArgsBuilder.putPushMessage(
    message: String,
): PrimitiveArgsBuilder = put("message", message)

/**
 * The push ID comes from parsePushId and is added with optionallyPut rather than put, unlike the
 * title and message properties.
 */
private fun PrimitiveArgsBuilder.putRemoteMessage(
    remoteMessage: RemoteMessage,
): PrimitiveArgsBuilder = optionallyPut("push ID", remoteMessage.parsePushId())
