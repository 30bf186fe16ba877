/*
 * Serves each lookup cache-first: the cache is asked first, and a hit comes back wrapped as
 * Success without calling the network. On a miss the network repo is called, and only a Success
 * payload is written back to the cache under the same key. Failure responses pass through
 * unchanged and are never cached. The pull lookup does its write-back through a private infix
 * helper rather than inline.
 */
package com.jalrirel.android.repairs.internal

import com.jalrirel.android.repairs.AvailableRepair
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.RepairEstimateRepo
import com.jalrirel.android.repairs.RepairEstimateRepo.RepoResponse

/**
 * Serves repair data from [cache] when present; otherwise fetches it from [network]
 * and stores successful responses in the cache.
 */
class CompositeRepairEstimateRepo(private val network: NetworkRepairEstimateRepo, private val cache: RepairCache) : RepairEstimateRepo {

    override suspend fun getAllAvailableRepairs(vehicleId: Int): RepoResponse<List<AvailableRepair>> {
        // The cache signals a miss with null, so any non-null list counts as a hit and skips the
        // network, even an empty one.
        cache.getAllAvailableRepairs(vehicleId)?.let { cached ->
            return RepoResponse.Success(cached)
        }
        val response = network.getAllAvailableRepairs(vehicleId)
        // Only successful payloads are stored, so an error is tried again on the next call instead
        // of being served from the cache.
        if (response is RepoResponse.Success) {
            cache.reportAllAvailableRepairs(vehicleId, response.payload)
        }
        return response
    }

    override suspend fun getCommonAvailableRepairs(vehicleId: Int): RepoResponse<List<AvailableRepair>> {
        cache.getCommonAvailableRepairs(vehicleId)?.let { cached ->
            return RepoResponse.Success(cached)
        }
        val response = network.getCommonAvailableRepairs(vehicleId)
        if (response is RepoResponse.Success) {
            cache.reportCommonAvailableRepairs(vehicleId, response.payload)
        }
        return response
    }

    override suspend fun getRepairEstimate(request: RepairEstimateRepo.RepairEstimateRequest): RepoResponse<RepairEstimate> {
        cache.getCachedPriceEstimate(request)?.let { cached ->
            return RepoResponse.Success(cached)
        }
        val response = network.getRepairEstimate(request)
        if (response is RepoResponse.Success) {
            cache.reportRepairEstimate(request, response.payload)
        }
        return response
    }

    override suspend fun getRepairEstimatesForPull(request: RepairEstimateRepo.RepairsForPullRequest): RepoResponse<List<RepairEstimate>> {
        cache.getCachedCommonRepairs(request)?.let { cached ->
            return RepoResponse.Success(cached)
        }
        // Reads left to right: fetch from the network, then let the helper store the result under
        // the request it was fetched with.
        return network.getRepairEstimatesForPull(request) alsoSaveIfSuccessful request
    }

    private infix fun RepoResponse<List<RepairEstimate>>.alsoSaveIfSuccessful(
        request: RepairEstimateRepo.RepairsForPullRequest
    ): RepoResponse<List<RepairEstimate>> {
        // Returning the receiver unchanged lets the helper sit at the end of a return expression,
        // so callers see the same response whether or not it was cached.
        if (this is RepoResponse.Success) {
            cache.storeCommonRepairs(request, payload)
        }
        return this
    }
}
