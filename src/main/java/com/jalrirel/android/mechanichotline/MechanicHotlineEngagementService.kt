/*
 * Sends engagement events for the hotline dialog through the injected endpoint. Each method puts
 * the flow's engagement name for the HOTLINE feature into a JSON object under the key flow. It
 * passes that object, converted by toArguments, to trackEngagementEvent with a fixed event name.
 */
package com.jalrirel.android.mechanichotline

import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

import org.json.JSONObject

/**
 * Tracks call mechanic dialog telemetry events.
 */
class MechanicHotlineEngagementService(
    override val endpoint: TrackingEndpoint
) : TracksEvents {

    fun calledAMechanic(flow: PremiumEngagement.PremiumFlow) {
        val flow = JSONObject().put(
            "flow",
            flow.toEngagementName(PremiumFeature.HOTLINE, null)
        )
        trackEngagementEvent("called a mechanic", toArguments(flow))
    }

    fun shownCallMechanicDialog(flow: PremiumEngagement.PremiumFlow) {
        val flow = JSONObject().put(
            "flow",
            flow.toEngagementName(PremiumFeature.HOTLINE, null)
        )
        trackEngagementEvent("saw pre call mechanic dialog", toArguments(flow))
    }
}
