/*
 * Reports DIY-level analytics through the tracking endpoint: it sends a page-view event for the
 * DIY selection screen, and sets a super property with the chosen level once that level changes.
 */
package com.jalrirel.android.diylevel.engagement

import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

class DiyLevelEngagement(override val endpoint: TrackingEndpoint) : TracksEvents {

    private fun getDiyPageArgs(): Arguments {
        val argsBuilder = ArgumentsBuilder()
        // This fixed page name identifies the screen in the page-view event.
        argsBuilder.put("page name", "DIYvDIFM")
        return argsBuilder.build()
    }

    fun diyUpdatePageViewed() {
        trackEngagementEvent("viewed page", getDiyPageArgs())
    }

    fun onDiyUpdated(diyLevel: DiyLevel) {
        updateSuperProperties {
            put("diy level", diyLevel.apiName)
        }
    }
}
