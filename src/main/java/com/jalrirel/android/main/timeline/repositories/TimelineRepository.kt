/*
 * Loads a vehicle's timeline items from an in-memory map first, then from the API, and falls back
 * to persisted items when the call throws NetworkException. Non-empty API results are written to
 * both the map and PersistenceService under a per-vehicle key. An empty API result yields NoData
 * and is not stored.
 */
package com.jalrirel.android.main.timeline.repositories

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.main.timeline.models.TimelineItem
import com.jalrirel.android.serialization.persistance.PersistenceService

import kotlinx.coroutines.rx2.await

internal class TimelineRepository(
        private val api: TimelineApi,
        private val persistenceService: PersistenceService
) {
    /**
     * Holds only non-empty lists and is never cleared, so this instance does not refetch a vehicle
     * that is already cached.
     */
    private val cache = mutableMapOf<Int, List<TimelineItem>>()

    /**
     * Uses the api argument rather than the field, and exceptions from await propagate to the
     * caller.
     */
    suspend fun awaitRepoResponse(api: TimelineApi, vehicleId: Int): TimelineRepoResponse {
        val result = api.getTimelineItemsForVehicleId(vehicleId).await()
        val timelineItems = result.data
        return if (timelineItems.isNotEmpty()) {
            toSuccessResponse(timelineItems)
        } else {
            TimelineRepoResponse.noData()
        }
    }

    /**
     * Vehicle 7 maps to timeline_items/7.
     */
    fun getPersistenceKey(vehicleId: Int) = "timeline_items/$vehicleId"

    fun getStoredValueOrError(vehicleId: Int): TimelineRepoResponse {
        // When nothing is stored, the result is NetworkError.
        return timelineItemsFor(persistenceService, vehicleId)?.let(::toSuccessResponse) ?: TimelineRepoResponse.networkError()
    }

    suspend fun getTimelineItems(vehicleId: Int): TimelineRepoResponse {
        // Only NetworkException is caught here, so any other exception reaches the caller.
        return cache[vehicleId]?.let { TimelineRepoResponse.success(it) } ?: try {
            awaitRepoResponse(api, vehicleId).also { response ->
                storeIfSuccess(response, vehicleId)
            }
        } catch (ex: NetworkException) {
            getStoredValueOrError(vehicleId)
        }
    }

    fun saveTimelineItems(persistenceService: PersistenceService, vehicleId: Int, items: List<TimelineItem>) {
        persistenceService.setList(getPersistenceKey(vehicleId), items, TimelineItem::class.java)
    }

    fun storeForLater(timelineItems: List<TimelineItem>, vehicleId: Int) {
        // Skipping empty lists keeps an earlier saved list from being overwritten.
        if (timelineItems.isNotEmpty()) {
            cache[vehicleId] = timelineItems
            saveTimelineItems(persistenceService, vehicleId, timelineItems)
        }
    }

    fun storeIfSuccess(response: TimelineRepoResponse, vehicleId: Int) {
        (response as? TimelineRepoResponse.Success)?.timelineItems?.let {
            storeForLater(it, vehicleId)
        }
    }

    fun timelineItemsFor(persistenceService: PersistenceService, vehicleId: Int): List<TimelineItem>? {
        return persistenceService.getList(getPersistenceKey(vehicleId), TimelineItem::class.java)
    }

    fun toSuccessResponse(timelineItems: List<TimelineItem>): TimelineRepoResponse.Success {
        return TimelineRepoResponse.success(timelineItems)
    }

}
