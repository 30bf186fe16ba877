/*
 * Maps a pull event's severity to the scan button's result style and to a status string resource,
 * using the same three severity bands in both functions.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.wrenches.ScanButtonView
import com.jalrirel.two.R

// Severity 0 is a clean scan, 1 to 3 are minor, anything else is major
internal fun PullEvent.bindToScanButton(scanButton: ScanButtonView) {
    when (severity) {
        0 -> scanButton.setGoodResult()
        1,
        2,
        3 -> scanButton.setWarningResult()
        else -> scanButton.setDangerResult()
    }
}

/**
 * Uses the same bands as bindToScanButton: severity 2 gives the minor impact string, and negative
 * values fall to the major impact string.
 */
internal fun PullEvent.toPullEventStatusRes(): Int = when (severity) {
    0 -> R.string.condition_no_errors_detected
    1, 2, 3 -> R.string.condition_minor_driving_impact
    else -> R.string.condition_major_driving_impact
}
