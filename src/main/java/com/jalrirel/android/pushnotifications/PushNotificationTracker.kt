/*
 * Records push-notification engagement through the inherited TracksEvents helpers on the given
 * endpoint. Opening any notification bumps a running counter and logs an event carrying its type.
 * Opening a wear-item reminder logs a separate event carrying the item kind.
 */
package com.jalrirel.android.pushnotifications

import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject

/**
 * Tracks push notification interaction events through [TrackingEndpoint]
 */
class PushNotificationTracker(override val endpoint: TrackingEndpoint) : TracksEvents {

    fun openedPushNotification(type: PushNotification.Type) {
        // The counter is incremented before the event is sent.
        incrementSuperProperty("number of opened push notifications")

        val data = JSONObject().put("push notification type", type)
        trackEngagementEvent("opened push notification", data.toArguments())
    }

    fun openedWearItemsReminder(wearItemType: WearItemType) {
        val data = JSONObject().put("wear item type", wearItemType.name)
        trackEngagementEvent("opened wear items reminder", data.toArguments())
    }


    /**
     * The constant names are sent as-is as "wear item type" values, so renaming one changes the
     * tracked data.
     */
    enum class WearItemType {
        wipers,
        tires,
        battery,
        oil,
    }
}
