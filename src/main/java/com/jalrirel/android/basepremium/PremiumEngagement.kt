/*
 * Reports two premium engagement events, each as a fixed event name with empty arguments, through
 * the TrackingEndpoint that the TracksEvents contract requires.
 */
package com.jalrirel.android.basepremium

import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

class PremiumEngagement(override val endpoint: TrackingEndpoint) : TracksEvents {
    fun futureProblemsButtonClicked() {
        trackEngagementEvent("future problems button clicked", emptyArguments())
    }

    fun sawIssueFrequency() {
        trackEngagementEvent("saw issue frequency", emptyArguments())
    }
}
