/*
 * Serves action item lists from the cache when one is stored, and otherwise from the network,
 * saving successful network results into the cache. State changes always go to the network, and
 * only a successful response updates the cached lists. Both calls hold the same mutex, so a fetch
 * and an update never interleave their cache reads and writes.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.actionitems.ActionItemsRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CompositeActionItemsRepo(
    private val cache: ActionItemsCache,
    private val network: NetworkActionItemRepo
) : ActionItemsRepository {

    private val mutex = Mutex()

    private fun RepoResponse<List<ActionItem>>.alsoReportListToCache(vehicleId: Int?) = apply {
        if (this is RepoResponse.Success) {
            cache.reportApiActionItems(vehicleId, this.payload)
        }
    }

    private fun RepoResponse<ActionItem>.alsoReportUpdateToCache() = apply {
        if (this is RepoResponse.Success) {
            // Uses the state from the returned payload rather than the requested one, so the cache
            // holds what the server sent back.
            cache.reportActionItemState(this.payload, this.payload.state)
        }
    }

    override suspend fun getActionItems(vehicleId: Int?): RepoResponse<List<ActionItem>> {
        return mutex.withLock {
            val cached = cache.getActionItems(vehicleId)
            // A cached empty list still counts as a hit; only null leads to a network fetch.
            if (cached != null) {
                RepoResponse.Success(cached)
            } else {
                network.getActionItems(vehicleId)
                    .alsoReportListToCache(vehicleId)
            }
        }
    }

    override suspend fun setActionItemState(item: ActionItem, state: ActionItem.State): RepoResponse<ActionItem> {
        return mutex.withLock {
            network.setActionItemState(item, state)
                .alsoReportUpdateToCache()
        }
    }

}
