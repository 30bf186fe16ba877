/*
 * Reports through the TracksEvents interface, as an engagement event with no arguments, that the
 * user saw an issue forecast; the constructor's endpoint fills the interface's endpoint property.
 */
package com.jalrirel.android.issueforecast.internal

import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

internal class IssueForecastEngagementService(override val endpoint: TrackingEndpoint) : TracksEvents {
    fun sawIssueForecast() {
        trackEngagementEvent("saw issue forecast", emptyArguments())
    }
}
