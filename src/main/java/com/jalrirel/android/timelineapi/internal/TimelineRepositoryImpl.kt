/*
 * Serves a vehicle's timeline items from an in-memory map first, then from the API, and falls back
 * to persisted storage when a NetworkException is thrown. A successful non-empty fetch is written
 * both to the map and to persistence, under a key built from the vehicle id. An empty fetch
 * returns a no-data response and stores nothing. If neither the network nor persistence yields
 * items, a network-error response is returned.
 */
package com.jalrirel.android.timelineapi.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.timelineapi.TimelineRepository
import com.jalrirel.android.timelineapi.TimelineRepository.TimelineRepoResponse
import com.jalrirel.android.persistence.PersistenceService
import kotlinx.coroutines.rx3.await

internal class TimelineRepositoryImpl(
        private val api: TimelineApi,
        private val persistenceService: PersistenceService
) : TimelineRepository {

    /**
     * Keyed by vehicle id. Entries are never removed, so once a vehicle is cached its items are
     * returned without another API call for the life of this instance.
     */
    private val cache = mutableMapOf<Int, List<TimelineItem>>()

    override suspend fun getTimelineItems(vehicleId: Int): TimelineRepoResponse {
        val timelineItemsForVehicleId = cache[vehicleId]

        if (timelineItemsForVehicleId != null) {
            return TimelineRepoResponse.success(timelineItemsForVehicleId)
        }

        val timelineResponse = try {
            awaitRepoResponse(api, vehicleId)
        } catch (nE: NetworkException) {
            return getStoredValueOrError(vehicleId)
        }

        // If storing throws a NetworkException, the fetched response is discarded and the
        // persisted items, or an error, are returned instead.
        return try {
            storeIfSuccess(timelineResponse, vehicleId)
            timelineResponse
        } catch (nE: NetworkException) {
            getStoredValueOrError(vehicleId)
        }
    }

    private suspend fun awaitRepoResponse(timelineApi: TimelineApi, vehicleId: Int): TimelineRepoResponse {
        val timelineItems = timelineApi
                .getTimelineItemsForVehicleId(vehicleId)
                .await()
                .data

        return if (timelineItems.isNotEmpty()) {
            timelineItems.toSuccessResponse()
        } else {
            TimelineRepoResponse.noData()
        }
    }

    private fun List<TimelineItem>.toSuccessResponse(): TimelineRepoResponse.Success {
        return TimelineRepoResponse.success(this)
    }

    private fun storeIfSuccess(response: TimelineRepoResponse, vehicleId: Int) {
        if (response is TimelineRepoResponse.Success) {
            storeForLater(response.timelineItems, vehicleId)
        }
    }

    private fun storeForLater(timelineItems: List<TimelineItem>, vehicleId: Int) {
        if (timelineItems.isEmpty()) {
            return
        }
        cache[vehicleId] = timelineItems
        persistenceService.saveTimelineItems(vehicleId, timelineItems)
    }

    private fun getStoredValueOrError(vehicleId: Int): TimelineRepoResponse {
        val persistentTimelineItems = persistenceService.timelineItemsFor(vehicleId)
        // A null from persistence, meaning nothing is stored, yields a network error. A stored
        // empty list still counts as success.
        return persistentTimelineItems?.toSuccessResponse()
                ?: TimelineRepoResponse.networkError()
    }

    private fun PersistenceService.saveTimelineItems(vehicleId: Int, timelineItems: List<TimelineItem>) {
        setList(getPersistenceKey(vehicleId), timelineItems, TimelineItem::class.java)
    }

    private fun PersistenceService.timelineItemsFor(vehicleId: Int) = getList(getPersistenceKey(vehicleId), TimelineItem::class.java)

    /**
     * For example, vehicle 7 maps to the key timeline_items/7, which both saving and loading use.
     */
    private fun getPersistenceKey(vehicleId: Int): String {
        return "timeline_items/${vehicleId}"
    }

    companion object
}
