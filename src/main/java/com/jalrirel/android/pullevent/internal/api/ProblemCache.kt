/*
 * Keeps reported problems in memory and answers VIN lookups from them, using the same response
 * types as the network repository.
 */
package com.jalrirel.android.pullevent.internal.api

import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.pullevent.repository.FetchesProblems
import com.jalrirel.android.pullevent.repository.PullEventRepoResponse

class ProblemCache : FetchesProblems {
    val problemCache = mutableListOf<Problem>()
    override suspend fun getProblemsForVehicle(vin: String): PullEventRepoResponse<List<Problem>> {
        val filteredList = problemCache.filter { it.vehicleVin == vin }
        if (filteredList.isEmpty()) return PullEventRepoResponse.nothingFound()
        return PullEventRepoResponse.successful(filteredList)
    }

    fun reportProblems(problems: List<Problem>) {
        // Appends without checking for duplicates, so a problem reported twice is returned twice
        // by later lookups.
        problemCache.addAll(problems)
    }

}
