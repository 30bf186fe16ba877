/*
 * Combines the network, a cache and persistent storage behind PullEventRepository. Every read asks
 * the cache first and returns a hit rewrapped as a new Successful response. On a miss it calls the
 * network, copying a successful result into the cache before returning the network response. Pull
 * events and vehicle problem lists are also written to storage, and problem lists are the only
 * reads that fall back to storage when the network fails. The three collaborators hold all state;
 * this class keeps none.
 */
package com.jalrirel.android.pullevent.internal.api

import com.jalrirel.android.pullevent.models.Issue
import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.pullevent.models.PullEvent
import com.jalrirel.android.pullevent.repository.CreatePullEventRequest
import com.jalrirel.android.pullevent.repository.PullEventRepoResponse
import com.jalrirel.android.pullevent.repository.PullEventRepository

internal class CompositePullEventRepository(
    private val network: NetworkPullEventRepository,
    private val cache: PullEventCache,
    private val storage: PullEventStorage
): PullEventRepository {
    /**
     * Creation goes straight to the network; only a successful result is copied into both cache
     * and storage, and the network response is returned as is, failure included.
     */
    override suspend fun createPullEvent(request: CreatePullEventRequest): PullEventRepoResponse<PullEvent> =
        network.createPullEvent(request).also {
            if (it.isSuccessful) {
                // The cast relies on isSuccessful being true only for Successful responses.
                val payload = (it as PullEventRepoResponse.Successful).payload
                cache.reportPullEvent(payload)
                storage.reportPullEvent(payload)
            }
        }

    override suspend fun getIssue(id: Int): PullEventRepoResponse<Issue> {
        val cached = cache.getIssue(id)
        return when {
            cached.isSuccessful -> PullEventRepoResponse.successful((cached as PullEventRepoResponse.Successful).payload)
            else -> {
                network.getIssue(id).also { networkResponse ->
                    if (networkResponse.isSuccessful) {
                        cache.reportIssueAlone((networkResponse as PullEventRepoResponse.Successful).payload)
                    }
                }
            }
        }
    }

    override suspend fun getIssuesForProblem(problemId: Int): PullEventRepoResponse<List<Issue>> {
        val cached = cache.getIssuesForProblem(problemId)
        return when {
            cached.isSuccessful -> PullEventRepoResponse.successful((cached as PullEventRepoResponse.Successful).payload)
            else -> {
                // On a cache miss the network response, success or failure, is what the caller
                // receives.
                network.getIssuesForProblem(problemId).also { networkResponse ->
                    if (networkResponse.isSuccessful) {
                        cache.reportProblemIssues(problemId, (networkResponse as PullEventRepoResponse.Successful).payload)
                    }
                }
            }
        }
    }

    override suspend fun getIssuesForVehicle(vehicleId: Int): PullEventRepoResponse<List<Issue>> {
        val cached = cache.getIssuesForVehicle(vehicleId)
        return when {
            cached.isSuccessful -> PullEventRepoResponse.successful((cached as PullEventRepoResponse.Successful).payload)
            else -> {
                network.getIssuesForVehicle(vehicleId).also { networkResponse ->
                    if (networkResponse.isSuccessful) {
                        cache.reportVehicleIssues(vehicleId, (networkResponse as PullEventRepoResponse.Successful).payload)
                    }
                }
            }
        }
    }

    /**
     * Three tiers: cache, then network, then storage; storage is consulted only when both cache
     * and network fail.
     */
    override suspend fun getProblemsForVehicle(vin: String): PullEventRepoResponse<List<Problem>> {
        val cached = cache.getProblemsForVehicle(vin)
        if (cached.isSuccessful) return PullEventRepoResponse.successful((cached as PullEventRepoResponse.Successful).payload)

        val networkResponse = network.getProblemsForVehicle(vin)
        if (networkResponse.isSuccessful) {
            val payload = (networkResponse as PullEventRepoResponse.Successful).payload
            cache.reportProblems(payload)
            // Fresh problems are persisted so this method can still answer from storage when a
            // later network call fails.
            storage.reportProblems(payload)
            return PullEventRepoResponse.successful(payload)
        }

        val storageResponse = storage.getProblemsForVehicle(vin)
        return when {
            // When storage also misses, the caller gets the network's failure, not storage's.
            storageResponse.isSuccessful -> PullEventRepoResponse.successful((storageResponse as PullEventRepoResponse.Successful).payload)
            else -> networkResponse
        }
    }

    override suspend fun getPullEvent(id: Int): PullEventRepoResponse<PullEvent> {
        val cached = cache.getPullEvent(id)
        if (cached.isSuccessful) return PullEventRepoResponse.successful((cached as PullEventRepoResponse.Successful).payload)

        // Reads of a single pull event never consult storage, though successful fetches are still
        // written to it.
        return network.getPullEvent(id).also { networkResponse ->
            if (networkResponse.isSuccessful) {
                val payload = (networkResponse as PullEventRepoResponse.Successful).payload
                cache.reportPullEvent(payload)
                storage.reportPullEvent(payload)
            }
        }
    }
}
