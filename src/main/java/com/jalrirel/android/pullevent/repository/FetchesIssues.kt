/*
 * Declares suspending lookups of Issue data by issue id, problem id or vehicle id. Each returns a
 * PullEventRepoResponse, so an error, an empty result or a success is explicit.
 */
package com.jalrirel.android.pullevent.repository

import com.jalrirel.android.pullevent.models.Issue

public interface FetchesIssues {

  public suspend fun getIssue(id: Int): PullEventRepoResponse<Issue>

  public suspend fun getIssuesForProblem(problemId: Int): PullEventRepoResponse<List<Issue>>

  public suspend fun getIssuesForVehicle(vehicleId: Int): PullEventRepoResponse<List<Issue>>
}
