/*
 * Sends engagement tracking events for the sensor management screen to the endpoint it is given.
 */
package com.jalrirel.android.sensor.ui.sensormanagement

import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject

class SensorManagementEngagement(
        override val endpoint: TrackingEndpoint
) : TracksEvents {

    /**
     * Records a "viewed page" event whose arguments hold the page name "My Sensors".
     */
    fun viewedMySensorsPage() =
            trackEngagementEvent("viewed page", JSONObject().put("page name", "My Sensors").toArguments())

}
