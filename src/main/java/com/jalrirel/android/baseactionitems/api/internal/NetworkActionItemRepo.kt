/*
 * Wraps the ActionItemsApi calls so callers get a RepoResponse instead of an exception. Each
 * operation makes one API call and returns Success holding its result. A NetworkException becomes
 * NetworkError, and any other Exception becomes UnknownError carrying the cause.
 */
package com.jalrirel.android.baseactionitems.api.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository.RepoResponse
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository.RepoResponse.NetworkError
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository.RepoResponse.Success
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository.RepoResponse.UnknownError
import com.jalrirel.android.baseactionitems.api.internal.ActionItemsApi.ActionItemUpdateRequest

internal class NetworkActionItemRepo(private val api: ActionItemsApi) : ActionItemsRepository {

    override suspend fun getActionItems(): RepoResponse<List<ActionItem>> = try {
        Success(api.getActionItems())
    } catch (e: NetworkException) {
        NetworkError()
    } catch (e: Exception) {
        UnknownError(e)
    }

    override suspend fun setActionItemState(
        item: ActionItem,
        state: ActionItemState
    ): RepoResponse<ActionItem> = try {
        // The state is sent inside an ActionItemUpdateRequest under the item's id, and Success
        // holds the item the API returns.
        Success(api.updateActionItemState(item.itemId, state.wrapped()))
    } catch (e: NetworkException) {
        NetworkError()
    } catch (e: Exception) {
        UnknownError(e)
    }

    private fun ActionItemState.wrapped() = ActionItemUpdateRequest(this)
}
