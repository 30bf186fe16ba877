/*
 * Adapts the app-facing Mixpanel interface to MixpanelAPIWrapper, turning PeopleProp and SuperProp
 * values into their engagementName keys and maps into JSON. Each method is a single delegation
 * except reportAbTestValue and setProfileProperties, which make several wrapper calls.
 */
package com.jalrirel.android.mixpanel.internal

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.toJson
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.mixpanel.SuperProp
import org.json.JSONObject

class MixpanelImpl(
    private val apiWrapper: MixpanelAPIWrapper,
) : Mixpanel {

    /**
     * Constructing the object registers the initial super and people properties, so these reach
     * the wrapper before any other method can be called.
     */
    init {
        apiWrapper.registerInitialSuperProps(SuperProp.initialRegistrationJson())
        apiWrapper.registerInitialPeopleProps(PeopleProp.initialRegistrationJson())
    }

    override fun identify(universalUuid: String) = apiWrapper.identify(universalUuid)

    override fun incrementPeopleProp(prop: PeopleProp) = apiWrapper.incrementPeopleProp(prop.engagementName, 1.0)

    /**
     * Stores the test value twice: as a super property for later events and as a people property
     * on the profile.
     */
    override fun reportAbTestValue(key: String, value: String) = apiWrapper.run {
        updateSuperProp(buildPrimitiveArgs { put(key, value) }.toJson())
        updatePeopleProp(key, value)
    }

    override fun trackEvent(eventName: String, meta: Map<String, Any>) = apiWrapper
        .trackEvent(eventName, meta.toJson())

    override fun updatePeopleProp(prop: PeopleProp, value: Any) = apiWrapper.updatePeopleProp(prop.engagementName, value)

    override fun updateSuperProp(prop: SuperProp, value: Any) = apiWrapper
        .updateSuperProp(JSONObject().withSuperProp(prop, value))

    override fun trackEvent(eventName: String, properties: JSONObject) = apiWrapper.trackEvent(eventName, properties)

    override fun incrementProfileProp(name: String) = apiWrapper.incrementPeopleProp(name, 1.0)

    override fun updateSuperProperties(properties: JSONObject) = apiWrapper.updateSuperProp(properties)

    /**
     * Makes one wrapper call per key, so an empty object makes none; with Impl underneath, each
     * key triggers its own flush.
     */
    override fun setProfileProperties(properties: JSONObject) =
        properties.keys().forEach { apiWrapper.updatePeopleProp(it, properties.get(it)) }

    private fun JSONObject.withSuperProp(superProp: SuperProp, value: Any): JSONObject = put(superProp.engagementName, value)
}
