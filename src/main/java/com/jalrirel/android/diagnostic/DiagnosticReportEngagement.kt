/*
 * Sends engagement events through the TracksEvents endpoint. Three report screens each log "viewed
 * page" with their own page name, and the feedback call logs the issue code together with whether
 * it was rated helpful. Each method builds a JSONObject, converts it with toArguments and passes
 * it to trackEngagementEvent.
 */
package com.jalrirel.android.diagnostic

import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

import org.json.JSONObject

class DiagnosticReportEngagement(override val endpoint: TrackingEndpoint) : TracksEvents {

    fun viewedDiagnosticReport() {
        JSONObject().put("page name", "Diagnostic Report Page").apply {
            trackEngagementEvent("viewed page", this.toArguments())
        }
    }

    fun viewedIssueDetails() {
        JSONObject().put("page name", "Details Page").apply {
            trackEngagementEvent("viewed page", this.toArguments())
        }
    }

    fun sawAdvancedDescriptionDialog() {
        JSONObject().put("page name", "Additional Details").apply {
            trackEngagementEvent("viewed page", this.toArguments())
        }
    }

    fun leftAdditionalDetailsFeedback(code: String, helpful: Boolean) {
        // put returns the same JSONObject, so both fields are in one payload before it is
        // converted.
        JSONObject().put("code", code).put("helpful", helpful).apply {
            trackEngagementEvent("left additional details feedback", this.toArguments())
        }
    }
}
