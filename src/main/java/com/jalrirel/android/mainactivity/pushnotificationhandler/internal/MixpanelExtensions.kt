/*
 * Records push-related analytics on Mixpanel: opened-notification and opened-deeplink events
 * tagged with the push type, and permission changes that both set a people property and log a
 * status event. The private helpers keep the type label and the property key the same across the
 * public functions.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.pushnotificationapi.PushNotification

/**
 * The label is the enum constant's name lowercased, so OIL_HEALTH is sent as oil_health.
 */
private fun PushNotification.Type.engagementName() = name.lowercase()
private fun Mixpanel.incrementOpenedPushPeopleProp() =
    incrementPeopleProp(PeopleProp.NUM_OPENED_PUSH_NOTIFICATIONS)
private fun PrimitiveArgsBuilder.putPushType(type: PushNotification.Type) =
    put("push notification type", type.engagementName())

fun Mixpanel.trackOpenedPushNotification(type: PushNotification.Type) {
    // Only opened notifications bump this counter; opened deeplinks log an event without touching
    // it.
    incrementOpenedPushPeopleProp()
    trackEvent("opened push notification") { putPushType(type) }
}

fun Mixpanel.trackOpenedDeeplink(type: PushNotification.Type) {
    trackEvent("opened deeplink") { putPushType(type) }
}

fun Mixpanel.trackPushNotificationsTurnedOff() {
    updatePeopleProp(PeopleProp.PUSH_NOTIFICATION_STATUS, "denied")
    trackEvent("push notification status") {
        put("status", "denied")
    }
}

fun Mixpanel.trackPushNotificationsTurnedOn() {
    updatePeopleProp(PeopleProp.PUSH_NOTIFICATION_STATUS, "allowed")
    trackEvent("push notification status") {
        put("status", "allowed")
    }
}
