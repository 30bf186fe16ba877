/*
 * Reports a "missing timeline" engagement event for a vehicle: the id goes into a JSON object,
 * toArguments converts it, and trackEngagementEvent from TracksEvents sends it.
 */
package com.jalrirel.android.main.timeline

import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject

class TimelineEngagement(
    override val endpoint: TrackingEndpoint
): TracksEvents {

    fun trackNoTimelineData(vehicleId: Int) {
        val args = JSONObject()
            .put("vehicle id", vehicleId)

        trackEngagementEvent(eventName = "missing timeline", arguments = args.toArguments())
    }

}
