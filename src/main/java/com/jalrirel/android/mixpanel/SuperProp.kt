/*
 * Lists analytics super properties, each with its event name and starting value.
 * initialRegistrationJson collects them into one JSONObject keyed by engagement name.
 */
package com.jalrirel.android.mixpanel

import org.json.JSONObject

enum class SuperProp(val engagementName: String, val initialValue: Any?) {
    HAS_HAD_DTCS("has had dtcs", false),
    HAS_ENTERED_MILEAGE("has entered mileage", false),
    IS_PREMIUM("is premium", false),
    ARR("is arr", null),
    EXP("is exp", null),
    PREMIUM_STATUS("premium status", null),
    WAS_TIER("was tier", null);

    companion object {
        internal fun initialRegistrationJson(): JSONObject {
            return JSONObject().apply {
                values().forEach {
                    // org.json's put removes the key for a null value, so only the entries with
                    // false initial values appear.
                    this.put(it.engagementName, it.initialValue)
                }
            }
        }
    }
}
