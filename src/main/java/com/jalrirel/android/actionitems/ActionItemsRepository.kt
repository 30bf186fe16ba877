/*
 * Declares action-item loading and state changes, returning a sealed response that separates
 * success, network failure and other errors.
 */
package com.jalrirel.android.actionitems

interface ActionItemsRepository {
    sealed class RepoResponse<T> {
        /**
         * Yields the payload only for Success and null for both error cases.
         */
        fun valueIfAvailable(): T? = (this as? Success<T>)?.payload

        data class Success<T>(val payload: T) : RepoResponse<T>()
        data class UnknownError<T>(val exception: Throwable) : RepoResponse<T>()
        class NetworkError<T> : RepoResponse<T>()
    }

    suspend fun getActionItems(addressId: Int?): RepoResponse<List<ActionItem>>
    suspend fun setActionItemState(
        actionItem: ActionItem,
        state: ActionItem.State
    ): RepoResponse<ActionItem>
}
