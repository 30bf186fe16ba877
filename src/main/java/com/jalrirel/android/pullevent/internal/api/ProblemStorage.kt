/*
 * Keeps reported problems in one persisted list under a single key and answers vehicle lookups by
 * filtering that list by VIN. reportProblems reads the whole list, appends the new entries and
 * writes everything back, so entries pile up and nothing here removes them.
 */
package com.jalrirel.android.pullevent.internal.api

import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.pullevent.repository.FetchesProblems
import com.jalrirel.android.pullevent.repository.PullEventRepoResponse
import com.jalrirel.android.serialization.persistance.PersistenceService

internal class ProblemStorage(
    private val persistenceService: PersistenceService
) : FetchesProblems {
    /**
     * An empty filter result becomes nothingFound, not a successful empty list.
     */
    override suspend fun getProblemsForVehicle(vin: String): PullEventRepoResponse<List<Problem>> =
        getProblemsStorage()
            .filter { it.vehicleVin == vin }
            .takeIf { it.isNotEmpty() }
            ?.let { PullEventRepoResponse.successful(it) }
            ?: PullEventRepoResponse.nothingFound()

    fun getProblemsStorage() = persistenceService.getList("problems_storage/", Problem::class.java)
        ?: emptyList<Problem>()
    fun setProblemsStorage(problems: List<Problem>) = persistenceService.setList("problems_storage/", problems, Problem::class.java)

    fun reportProblems(problems: List<Problem>) {
        setProblemsStorage(getProblemsStorage() + problems)
    }

    companion object
}
