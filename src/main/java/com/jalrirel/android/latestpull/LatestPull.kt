/*
 * Read side of latest pulls: one vehicle's most recent PullEvent, or null.
 */
package com.jalrirel.android.latestpull

import com.jalrirel.android.pulleventapi.models.PullEvent

interface LatestPull {
    fun getPull(vin: String): PullEvent?
}
