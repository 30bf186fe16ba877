/*
 * Sends problem lookups and reports to problemStorage and reported pull events to
 * latestPullEventStorage, and keeps no state of its own.
 */
package com.jalrirel.android.pullevent.internal.api

import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.pullevent.models.PullEvent
import com.jalrirel.android.pullevent.repository.FetchesProblems
import com.jalrirel.android.pullevent.repository.FetchesPullEvents

internal class PullEventStorage(
    private val latestPullEventStorage: LatestPullEventStorage,
    private val problemStorage: ProblemStorage
) : FetchesPullEvents, FetchesProblems {
    override suspend fun getProblemsForVehicle(vin: String) = problemStorage.getProblemsForVehicle(vin)

    /**
     * Appends to the persisted list instead of replacing it, so problems stored earlier stay
     * visible to getProblemsForVehicle.
     */
    fun reportProblems(problems: List<Problem>) = problemStorage.reportProblems(problems)
    fun reportPullEvent(pullEvent: PullEvent) = latestPullEventStorage.reportPullEvent(pullEvent)

}
