/*
 * Fetches action items and updates an item's state through ActionItemsApi, suspending on each Rx
 * call with await and turning the result into a RepoResponse. Both calls map results the same way:
 * a Normal response becomes Success, a NetworkException becomes NetworkError, any other exception
 * becomes UnknownError, and coroutine cancellation is rethrown.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.actionitems.ActionItemsRepository
import com.jalrirel.android.actionitems.ActionItemsRepository.RepoResponse
import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await

class NetworkActionItemRepo(private val api: ActionItemsApi) : ActionItemsRepository {
    override suspend fun getActionItems(forVehicleId: Int?): RepoResponse<List<ActionItem>> {
        try {
            val response = api.getActionItems(forVehicleId).await()
            // A response that is not ApiResponse.Normal fails this cast with ClassCastException,
            // which the general catch reports as UnknownError.
            return RepoResponse.Success((response as ApiResponse.Normal).data as List<ActionItem>)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetworkException) {
            return RepoResponse.NetworkError()
        } catch (e: Exception) {
            return RepoResponse.UnknownError(e)
        }
    }

    override suspend fun setActionItemState(item: ActionItem, state: ActionItem.State): RepoResponse<ActionItem> {
        try {
            val updateRequest = state.wrapped()
            val response = api.updateActionItemState(
                item.itemId,
                updateRequest
            ).await()
            return RepoResponse.Success((response as ApiResponse.Normal).data as ActionItem)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetworkException) {
            return RepoResponse.NetworkError()
        } catch (e: Exception) {
            return RepoResponse.UnknownError(e)
        }
    }

    fun ActionItem.State.wrapped(): ActionItemsApi.ActionItemUpdateRequest {
        return ActionItemsApi.ActionItemUpdateRequest(this)
    }
}
