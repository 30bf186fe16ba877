/*
 * getLatestPullWithin returns a vehicle's stored latest pull only if its pullTime passes
 * happenedWithin for the given window; getLatestPullIfRecent fixes that window at 14 days.
 */
package com.jalrirel.android.latestpull

import com.jalrirel.android.extensions.happenedWithin
import com.jalrirel.android.pulleventapi.models.PullEvent
import java.time.temporal.ChronoUnit

fun LatestPull.getLatestPullWithin(vin: String, amount: Long, windowUnit: ChronoUnit): PullEvent? {
    val pull = getPull(vin)
    return if (pull != null && pull.pullTime.happenedWithin(amount, windowUnit)) {
        pull
    } else null
}

fun LatestPull.getLatestPullIfRecent(vin: String): PullEvent? =
    getLatestPullWithin(vin, 14, ChronoUnit.DAYS)
