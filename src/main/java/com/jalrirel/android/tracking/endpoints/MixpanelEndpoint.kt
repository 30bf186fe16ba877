/*
 * Maps tracking requests onto Mixpanel calls. Engagement events are tracked with their meta
 * converted to JSON, and app events are ignored. Property updates go to both the super properties
 * and the profile properties, and increments bump a profile property.
 */
package com.jalrirel.android.tracking.endpoints

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TrackingEndpoint.Request

class MixpanelEndpoint(private val mixpanel: Mixpanel) : TrackingEndpoint {

    private fun onEventTrack(name: String, arg: Arguments) {
        mixpanel.trackEvent(name, arg.toJson())
    }

    private fun onSuperPropIncrement(key: String) {
        // An increment touches only the profile property, not the super properties.
        mixpanel.incrementProfileProp(key)
    }

    private fun onSuperPropUpdate(arg: Arguments) {
        // The same props are written first as super properties, then as profile properties.
        mixpanel.updateSuperProperties(arg.toJson())
        mixpanel.setProfileProperties(arg.toJson())
    }

    override fun handleRequest(request: Request) {
        when (request) {
            is Request.EngagementEvent -> onEventTrack(request.name, request.meta)
            is Request.AppEvent -> Unit
            is Request.SuperPropUpdate -> onSuperPropUpdate(request.props)
            is Request.SuperPropIncrement -> onSuperPropIncrement(request.key)
        }
    }
}
