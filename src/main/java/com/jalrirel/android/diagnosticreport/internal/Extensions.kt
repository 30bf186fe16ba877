/*
 * Turns the numeric severity of each pull-event issue into a SeverityLevel and rolls a whole event
 * up to its worst level. That level is then mapped to the short label, the driving-impact text, a
 * Compose color and a raw Lottie animation resource.
 */
package com.jalrirel.android.diagnosticreport.internal

import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import androidx.compose.ui.graphics.Color

/**
 * Severities 1 and 2 give LOW and 3 and 4 give MEDIUM; every other value, including 0, negatives
 * and 5 or more, falls through to HIGH.
 */
internal fun PullEvent.Issue.toSeverityLevel(): SeverityLevel {
    return when (severity) {
        1, 2 -> SeverityLevel.LOW
        3, 4 -> SeverityLevel.MEDIUM
        else -> SeverityLevel.HIGH
    }
}

internal fun PullEvent.toTotalSeverityLevel(): SeverityLevel {
    val severities = issues.map { it.toSeverityLevel() }

    // The worst level present wins, so issues rated 1 and 3 give MEDIUM; an event with no issues
    // yields LOW.
    return when {
        severities.contains(SeverityLevel.HIGH) -> SeverityLevel.HIGH
        severities.contains(SeverityLevel.MEDIUM) -> SeverityLevel.MEDIUM
        else -> SeverityLevel.LOW
    }
}

/**
 * LOW and MEDIUM both return the moderate_issue string.
 */
internal fun SeverityLevel.toSeverityTextShortRes(): Int = when (this) {
    SeverityLevel.LOW -> R.string.moderate_issue
    SeverityLevel.MEDIUM -> R.string.moderate_issue
    SeverityLevel.HIGH -> R.string.major_issue
}

internal fun SeverityLevel.toDrivingImpactTextRes(): Int = when (this) {
    SeverityLevel.LOW -> R.string.minor_driving_impact
    SeverityLevel.MEDIUM -> R.string.moderate_driving_impact
    SeverityLevel.HIGH -> R.string.major_driving_impact
}

/**
 * Returns a Compose Color directly, not a resource id; the ARGB literals use FF alpha, so each
 * color is fully opaque.
 */
internal fun SeverityLevel.toSeverityColorRes(): Color = when (this) {
    SeverityLevel.LOW -> Color(0xFF25AE4E)
    SeverityLevel.MEDIUM -> Color(0xFFFFCC00)
    SeverityLevel.HIGH -> Color(0xFFFF0033)
}

internal fun SeverityLevel.toSeverityLottieRes(): Int {
    return when (this) {
        SeverityLevel.LOW -> R.raw.condition_green_json
        SeverityLevel.MEDIUM -> R.raw.condition_yellow_json
        SeverityLevel.HIGH -> R.raw.condition_red_json
    }
}
