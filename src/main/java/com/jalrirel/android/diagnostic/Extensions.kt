/*
 * Diagnostic report helpers: reading pull ids from a report config, picking and ordering issues by
 * certainty, and sending page-view and feedback events to Mixpanel.
 */
package com.jalrirel.android.diagnostic

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.two.R
import org.json.JSONObject

internal fun DiagnosticReportConfig.liveOrHistoricalPullId() = when (this) {
    is DiagnosticReportConfig.Problem -> firstPullId
    is DiagnosticReportConfig.LivePull -> pullId
}

internal fun DiagnosticReportConfig.livePullIdIfAvailable() = (this as? DiagnosticReportConfig.LivePull)?.pullId

/**
 * Keeps only issues of the given certainty, empty if none; as certainty is then equal, order is by
 * severity, then moduleOrder.
 */
fun List<Issue>.getByCertainty(state: Issue.Certainty) =
    groupBy { it.certainty }[state].orEmpty()
        .sortedWith(compareBy(
            { it.certainty },
            { it.severity },
            { it.moduleOrder },
        ))

/**
 * Takes the first issue's severity in list order, or 4 when the list is empty.
 */
fun List<Issue>.getMaxSeverity() = map { it.severity }.firstOrNull() ?: 4

fun Mixpanel.trackViewedDiagnosticReport() = trackViewedPage("Diagnostic Report Page")

fun Mixpanel.trackViewedIssueDetails() = trackViewedPage("Details Page")

fun DiagnosticReportActivity.isOnIssueSelectPage() = navController.currentDestination?.id == R.id.issueSelect

fun Mixpanel.trackSawAdvancedDescriptionDialog() = trackViewedPage("Additional Details")

internal fun Mixpanel.trackLeftAdditionalDetailsFeedback(code: String?, helpful: Boolean) {
    val arg = JSONObject().apply {
        // A null code leaves the key out, as JSONObject.put with null removes the mapping.
        put("code", code)
        put("helpful", helpful)
    }

    trackEvent("left additional details feedback", arg.toPrimitiveArgs())
}
