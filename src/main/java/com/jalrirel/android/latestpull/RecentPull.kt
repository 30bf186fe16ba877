/*
 * Returns the latest pull for a VIN only if it happened within the last 14 days, otherwise null.
 */
package com.jalrirel.android.latestpull

import com.jalrirel.android.pulleventapi.models.PullEvent
import java.time.Instant
import java.time.temporal.ChronoUnit

class RecentPull(private val latestPull: LatestPull) {

    private fun isRecent(pullEvent: PullEvent?): Boolean {
        // The window is rolling, and a pull exactly 14 days old is not recent because isAfter is
        // strict.
        return pullEvent?.pullTime?.isAfter(Instant.now().minus(TimeFrame, ChronoUnit.DAYS)) ?: false
    }

    fun getPull(vin: String): PullEvent? {
        val pull = latestPull.getPull(vin)
        return pull.takeIf { isRecent(pull) }
    }

    companion object {
        private const val TimeFrame = 14L
    }
}
