/*
 * Joins two caches behind the pull event, issue and problem fetch interfaces. Problem reads and
 * reports go to problemCache, and all issue and pull event calls go to pullEventAndIssueCache. It
 * holds no state of its own, so what each call stores or finds, including when it answers
 * nothingFound, is set by the delegate.
 */
package com.jalrirel.android.pullevent.internal.api

import com.jalrirel.android.pullevent.models.Issue
import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.pullevent.models.PullEvent
import com.jalrirel.android.pullevent.repository.FetchesIssues
import com.jalrirel.android.pullevent.repository.FetchesProblems
import com.jalrirel.android.pullevent.repository.FetchesPullEvents

internal class PullEventCache(
    private val pullEventAndIssueCache: PullEventAndIssueCache,
    private val problemCache: ProblemCache
) : FetchesPullEvents, FetchesIssues, FetchesProblems {
    override suspend fun getProblemsForVehicle(vin: String) = problemCache.getProblemsForVehicle(vin)

    /**
     * Unlike the other report methods, this one passes back whatever the problem cache's
     * reportProblems returns.
     */
    fun reportProblems(problems: List<Problem>) = problemCache.reportProblems(problems)

    override suspend fun getIssue(issueId: Int) = pullEventAndIssueCache.getIssue(issueId)

    override suspend fun getIssuesForProblem(problemId: Int) =
        pullEventAndIssueCache.getIssuesForProblem(problemId)

    override suspend fun getIssuesForVehicle(vehicleId: Int) =
        pullEventAndIssueCache.getIssuesForVehicle(vehicleId)

    override suspend fun getPullEvent(pullEventId: Int) =
        pullEventAndIssueCache.getPullEvent(pullEventId)

    fun reportIssueAlone(issue: Issue) {
        pullEventAndIssueCache.reportIssueAlone(issue)
    }

    fun reportProblemIssues(problemId: ProblemId, issues: List<Issue>) {
        pullEventAndIssueCache.reportProblemIssues(problemId, issues)
    }

    /**
     * Through the delegate, this also makes the event's issues reachable by getIssue.
     */
    fun reportPullEvent(pullEvent: PullEvent) {
        pullEventAndIssueCache.reportPullEvent(pullEvent)
    }

    fun reportVehicleIssues(vehicleId: VehicleId, issues: List<Issue>) {
        pullEventAndIssueCache.reportVehicleIssues(vehicleId, issues)
    }
}
