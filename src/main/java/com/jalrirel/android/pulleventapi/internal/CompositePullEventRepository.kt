/*
 * Turns a network-backed pull event repository into a read-through cache: both getters ask the
 * cache first and return a hit without touching the network. On a miss they fetch from the network
 * and store successful results in the cache. Creation always goes to the network, and the created
 * event is then cached. The cache is the only shared state, and failed responses are passed back
 * without being cached.
 */
package com.jalrirel.android.pulleventapi.internal

import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent

internal class CompositePullEventRepository(
    private val network: NetworkPullEventRepository,
    private val cache: PullEventCache,
) : PullEventRepository {
    override suspend fun createPullEvent(request: CreatePullEventRequest): PullEventRepoResponse<PullEvent> {
        val response = network.createPullEvent(request)
        // The cast assumes that any response with isSuccessful set is a Successful instance; any
        // other type here would throw ClassCastException.
        if (response.isSuccessful) {
            cache.reportPullEvent((response as PullEventRepoResponse.Successful<PullEvent>).payload)
        }
        return response
    }

    override suspend fun getOmniPullEvent(pullEventId: Int): PullEventRepoResponse<PullEvent> {
        val cached = cache.getOmniPullEventById(pullEventId)
        // A cache hit returns at once, so a cached event is never checked against the network.
        if (cached != null) {
            return PullEventRepoResponse.successful(cached)
        }

        val response = network.getOmniPullEvent(pullEventId)
        if (response.isSuccessful) {
            // Omni results are stored through reportOmniPullEvent, the counterpart of
            // getOmniPullEventById above, and not through reportPullEvent.
            cache.reportOmniPullEvent((response as PullEventRepoResponse.Successful<PullEvent>).payload)
        }
        return response
    }

    override suspend fun getPullEvent(pullEventId: Int): PullEventRepoResponse<PullEvent> {
        val cached = cache.getPullEventById(pullEventId)
        if (cached != null) {
            return PullEventRepoResponse.successful(cached)
        }

        val response = network.getPullEvent(pullEventId)
        if (response.isSuccessful) {
            cache.reportPullEvent((response as PullEventRepoResponse.Successful<PullEvent>).payload)
        }
        return response
    }
}
