/*
 * Caches pull events and issues in memory, in four mutable collections that the report methods
 * fill and the suspend getters read, with nothingFound returned on no match. Issues are kept by
 * vehicle, by problem or unindexed; getIssue searches all three, while each per-key getter sees
 * only its own map.
 */
package com.jalrirel.android.pullevent.internal.api

import com.jalrirel.android.pullevent.models.Issue
import com.jalrirel.android.pullevent.models.PullEvent
import com.jalrirel.android.pullevent.repository.FetchesIssues
import com.jalrirel.android.pullevent.repository.FetchesPullEvents
import com.jalrirel.android.pullevent.repository.PullEventRepoResponse

internal class PullEventAndIssueCache : FetchesPullEvents, FetchesIssues {

    private val pullEventCache = mutableListOf<PullEvent>()
    private val issuesByVehicle = mutableMapOf<VehicleId, List<Issue>>()
    private val issuesByProblem = mutableMapOf<ProblemId, List<Issue>>()
    private val otherIssues = mutableListOf<Issue>()

    /**
     * Pools all three sources, keeps the first copy of each id and returns the match, so an issue
     * stored under vehicle 7 and problem 3 is found once, from the vehicle map.
     */
    override suspend fun getIssue(issueId: Int): PullEventRepoResponse<Issue> =
        (issuesByVehicle.values.flatten() +
            issuesByProblem.values.flatten() +
            otherIssues
            ).distinctBy { it.id }.firstOrNull { it.id == issueId }?.let {
                PullEventRepoResponse.successful(it)
            } ?: PullEventRepoResponse.nothingFound()

    /**
     * A key stored with an empty list acts like a missing key.
     */
    override suspend fun getIssuesForProblem(problemId: Int): PullEventRepoResponse<List<Issue>> =
        issuesByProblem[problemId]?.takeIf { it.isNotEmpty() }?.let { PullEventRepoResponse.successful(it) }
            ?: PullEventRepoResponse.nothingFound()

    override suspend fun getIssuesForVehicle(vehicleId: Int): PullEventRepoResponse<List<Issue>> =
        issuesByVehicle[vehicleId]?.takeIf { it.isNotEmpty() }?.let { PullEventRepoResponse.successful(it) }
            ?: PullEventRepoResponse.nothingFound()

    override suspend fun getPullEvent(pullEventId: Int): PullEventRepoResponse<PullEvent> =
        pullEventCache.firstOrNull { it.id == pullEventId }?.let {
            PullEventRepoResponse.successful(it)
        } ?: PullEventRepoResponse.nothingFound()

    fun reportIssueAlone(issue: Issue) {
        otherIssues.add(issue)
    }

    fun reportProblemIssues(problemId: ProblemId, issues: List<Issue>) {
        issuesByProblem[problemId] = issues
    }

    /**
     * The event's issues also go into the unindexed list so getIssue finds them; reporting an
     * event twice stores two copies, and getPullEvent returns the first.
     */
    fun reportPullEvent(pullEvent: PullEvent) {
        pullEventCache.add(pullEvent)
        otherIssues.addAll(pullEvent.issues)
    }

    fun reportVehicleIssues(vehicleId: VehicleId, issues: List<Issue>) {
        issuesByVehicle[vehicleId] = issues
    }
}
