/*
 * Defines how action items are fetched and how one item's state is changed. Each call returns a
 * payload, a network failure or some other exception.
 */
package com.jalrirel.android.baseactionitems.api

interface ActionItemsRepository {

    suspend fun getActionItems(): RepoResponse<List<ActionItem>>

    suspend fun setActionItemState(
        item: ActionItem,
        state: ActionItemState
    ): RepoResponse<ActionItem>

    sealed class RepoResponse<T> {
        data class Success<T>(val payload: T) : RepoResponse<T>()
        class NetworkError<T>: RepoResponse<T>()
        data class UnknownError<T>(val exception: Throwable): RepoResponse<T>()

        // Returns the payload only for Success; both error cases give null.
        fun valueIfAvailable(): T? {
            return when (this) {
                is Success<T> -> {
                    payload
                }
                else -> {
                    null
                }
            }
        }
    }
}
