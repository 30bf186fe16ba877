/*
 * Declares one suspending call that lists Problem values for a vin string, wrapped in
 * PullEventRepoResponse.
 */
package com.jalrirel.android.pullevent.repository

import com.jalrirel.android.pullevent.models.Problem

public interface FetchesProblems {

  public suspend fun getProblemsForVehicle(vin: String): PullEventRepoResponse<List<Problem>>
}
