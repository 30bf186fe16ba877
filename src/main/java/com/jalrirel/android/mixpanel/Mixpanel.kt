package com.jalrirel.android.mixpanel

import org.json.JSONObject

/**
 * The app's analytics: events, and properties on the user's profile (people props) and on every
 * later event (super props).
 */
interface Mixpanel {
    fun identify(universalUuid: String)

    fun incrementPeopleProp(prop: PeopleProp)

    /**
     * Records the user's variant of an A/B test under the test's key.
     */
    fun reportAbTestValue(key: String, value: String)

    fun trackEvent(eventName: String, properties: Map<String, Any>)

    fun updatePeopleProp(prop: PeopleProp, value: Any)

    fun updateSuperProp(prop: SuperProp, value: Any)

    // The forms that the tracking endpoint calls, with the properties as JSON.
    fun trackEvent(eventName: String, properties: JSONObject)

    fun incrementProfileProp(name: String)

    fun updateSuperProperties(properties: JSONObject)

    fun setProfileProperties(properties: JSONObject)
}
