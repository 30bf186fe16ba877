/*
 * Serves action items from a cache when it holds a list and from the network otherwise, and sends
 * state changes to the network before recording them in the cache. One Mutex covers both
 * operations, so a fetch and an update never interleave. Only successful responses reach the
 * cache, and failures are returned as they are.
 */
package com.jalrirel.android.baseactionitems.api.internal

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CompositeActionItemsRepo(
  private val cache: ActionItemsCache,
  private val network: NetworkActionItemRepo
) : ActionItemsRepository {

  // Ensures that updates wait for existing calls to finish
  private val mutex = Mutex()

  override suspend fun getActionItems(): ActionItemsRepository.RepoResponse<List<ActionItem>> {
    mutex.withLock {
      val cachedResponse = cache.getActionItems()
      // Only null means nothing is cached; an empty list counts as a hit and skips the network.
      return if (cachedResponse == null) {
        val response = network.getActionItems()
        response.alsoReportListToCache()
      } else {
        ActionItemsRepository.RepoResponse.Success(cachedResponse)
      }
    }
  }

  override suspend fun setActionItemState(
    item: ActionItem,
    state: ActionItemState
  ): ActionItemsRepository.RepoResponse<ActionItem> {
    mutex.withLock {
      val response = network.setActionItemState(item, state)
      return response.alsoReportUpdateToCache()
    }
  }

  private fun ActionItemsRepository.RepoResponse<List<ActionItem>>.alsoReportListToCache(): ActionItemsRepository.RepoResponse<List<ActionItem>> {
    if (this is ActionItemsRepository.RepoResponse.Success)
      cache.reportApiActionItems(payload)
    return this
  }

  private fun ActionItemsRepository.RepoResponse<ActionItem>.alsoReportUpdateToCache(): ActionItemsRepository.RepoResponse<ActionItem> {
    // The cache records the state carried by the returned item, not the requested state argument.
    if (this is ActionItemsRepository.RepoResponse.Success)
      cache.reportActionItemState(payload, payload.state)
    return this
  }

}
