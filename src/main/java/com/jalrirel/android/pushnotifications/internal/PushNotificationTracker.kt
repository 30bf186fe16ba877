/*
 * Sends push-notification analytics to Mixpanel. Opening any push increments a people counter and
 * tracks an event tagged with the notification type. Opening a wear-items reminder tracks only an
 * event carrying the item's enum name. Each event's properties are built in a JSONObject and
 * converted with toPrimitiveArgs before tracking.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.pushnotificationapi.PushNotification
import org.json.JSONObject

class PushNotificationTracker(private val mixpanel: Mixpanel) {
  fun openedPushNotification(type: PushNotification.Type) {
    mixpanel.incrementPeopleProp(PeopleProp.NUM_OPENED_PUSH_NOTIFICATIONS)
    
    mixpanel.trackEvent("opened push notification", JSONObject()
      .put("push notification type", type)
      .toPrimitiveArgs())
  }
  
  fun openedWearItemsReminder(wearItemType: WearItemType) {
    mixpanel.trackEvent("opened wear items reminder",
      JSONObject()
        .put("wear item type", wearItemType.name)
        .toPrimitiveArgs())
  }
  
  
  /**
   * Constants are sent through name, so renaming one changes the tracked value, for example "oil".
   */
  enum class WearItemType {
    wipers, tires, battery, oil
  }
}
