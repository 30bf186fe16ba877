/*
 * Wraps another ActionItemsRepository and logs the outcome of each call without changing it.
 * Successes are logged at debug level with their payload, network errors at info level, and
 * unknown errors at error level with their exception. Because apply returns its receiver, the
 * caller gets the wrapped repository's response as is.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.actionitems.ActionItemsRepository
import com.jalrirel.android.logger.Logger

internal class LoggingRepoDecorator(private val wrapped: ActionItemsRepository, private val logger: Logger) :
    ActionItemsRepository {

    private fun RepoResponse<List<ActionItem>>.alsoLogFetch() = apply {
        when (this) {
            is RepoResponse.Success -> logger.d("successfully fetched action items", this.payload)
            is RepoResponse.NetworkError -> logger.i("network error while fetching action items")
            is RepoResponse.UnknownError -> logger.e(this.exception, "unknown error fetching action items")
            else -> Unit
        }
    }

    private fun RepoResponse<ActionItem>.alsoLogUpdate() = apply {
        when (this) {
            is RepoResponse.Success -> logger.d("successfully updated action item state", this.payload)
            is RepoResponse.NetworkError -> logger.i("network error updating action item state")
            is RepoResponse.UnknownError -> logger.e(this.exception, "unknown error updating action item state")
            else -> Unit
        }
    }

    override suspend fun getActionItems(vehicleId: Int?): RepoResponse<List<ActionItem>> {
        // Logging runs only after the wrapped call returns, so a call that throws instead of
        // returning a response leaves no log entry here.
        return wrapped.getActionItems(vehicleId)
            .alsoLogFetch()
    }

    override suspend fun setActionItemState(item: ActionItem, state: ActionItem.State): RepoResponse<ActionItem> {
        return wrapped.setActionItemState(item, state)
            .alsoLogUpdate()
    }
}
