/*
 * Filters the latest pull for a VIN by age, returning it only when its pull time is after a point
 * fourteen days before now.
 */
package com.jalrirel.android.pullevent

import com.jalrirel.android.pullevent.models.PullEvent
import com.jalrirel.android.pullevent.repository.LatestPull
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class RecentPull(private val latestPull: LatestPull) {
    fun getPull(vin: String): PullEvent? {
        return latestPull.getPull(vin).takeIf { isRecent(it) }
    }

    fun isRecent(event: PullEvent?): Boolean {
        if (event == null) return false

        // Measured from the current instant, so an event exactly 14 days old is not recent, and a
        // null event yields false.
        val twoWeeksAgo = Instant.now().minus(14, ChronoUnit.DAYS)
        return event.pullTime.isAfter(twoWeeksAgo)
    }

    companion object {
    }
}
