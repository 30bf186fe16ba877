package com.jalrirel.android.mixpanel

import org.json.JSONObject

/**
 * Properties of the user's profile. "$email" and "$name" are the names that Mixpanel reserves for
 * a profile's e-mail and name.
 */
enum class PeopleProp(val engagementName: String, val initialValue: Any?) {
    USER_ID("user id", null),
    DEVICE_ID("device id", null),
    EMAIL("\$email", null),
    NAME("\$name", null),
    STAFF_LINK("staff link", null),
    TIER("tier", null),
    COUNTRY("country", null),
    LANGUAGE("language", null),
    IS_PREMIUM("is premium", false),
    ARR("is arr", null),
    EXP("is exp", null),
    PREMIUM_STATUS("premium status", null),
    PUSH_NOTIFICATION_STATUS("push notification status", null),
    NUM_OPENED_PUSH_NOTIFICATIONS("num opened push notifications", 0),
    ONBOARDING_TIPS_ENABLED("onboarding tips enabled", null),
    RATING_GIVEN("rating given", null);

    companion object {
        /**
         * Props without an initial value are left out, as org.json drops keys put with null.
         */
        internal fun initialRegistrationJson(): JSONObject {
            return JSONObject().apply {
                entries.forEach {
                    this.put(it.engagementName, it.initialValue)
                }
            }
        }
    }
}
