/*
 * Holds the action-item picker screen's state as LiveData, starting at Loading. loadActionItems
 * fetches items from the repository on the injected dispatcher and removes items it should not
 * show. It reports the raw list to engagement, then publishes either WithActionItems or
 * LoadingFailed. markItemComplete updates the shown list right away and saves the new state in a
 * background coroutine.
 */
package com.jalrirel.android.baseactionitems.internal.actionitemselectactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.baseactionitems.internal.actionitemselectactivity.ActionItemSelectViewModel.State.Loading
import com.jalrirel.android.baseactionitems.internal.actionitemselectactivity.ActionItemSelectViewModel.State.LoadingFailed
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState.COMPLETE
import com.jalrirel.android.baseactionitems.api.ActionItemState.DISMISSED
import com.jalrirel.android.baseactionitems.api.ActionItem.ItemType
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository.RepoResponse
import com.jalrirel.android.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal class ActionItemSelectViewModel(
    private val dispatcher: CoroutineDispatcher,
    internal val repo: ActionItemsRepository,
    internal val billing: AppBilling,
    internal val logger: Logger,
    internal val engagement: ActionItemsEngagement,
) : ViewModel() {
    /**
     * Kept private so callers observe only the read-only stateLiveData, while setState is the one
     * writer.
     */
    private val liveData = MutableLiveData<State>(Loading)

    internal fun setState(state: State) {
        liveData.value = state
    }

    val stateLiveData: LiveData<State>
        get() = liveData

    fun loadActionItems() {
        viewModelScope.launch(dispatcher) {
            when (val response = repo.getActionItems()) {
                is RepoResponse.Success -> {
                    // Unknown types are dropped first; for example, a payload of 5 with 2 UNKNOWN
                    // items leaves 3, and the log reports "Ignoring 2".
                    val validActionItems = response.payload.filter { it.itemType != ItemType.UNKNOWN }

                    if (validActionItems.size != response.payload.size) {
                        logger.i(
                            ActionItemSelectViewModel::class.java.simpleName,
                            "⚠️ Ignoring ${response.payload.size - validActionItems.size} action item(s) with unknown type_of"
                        )
                    }

                    val hasPremiumAccessAlready = billing.getUserPremiumStatus()
                        .hasPremiumAccess

                    // Premium-sell items are hidden only from users who already have premium
                    // access; everyone else sees all valid items.
                    val displayableItems = if (hasPremiumAccessAlready) {
                        validActionItems.filter { !it.isPremiumSell }
                    } else {
                        validActionItems
                    }

                    // Engagement receives the unfiltered payload, including unknown and
                    // premium-sell items, and is skipped when it is empty; an empty success still
                    // publishes WithActionItems with an empty list.
                    if (response.payload.isNotEmpty()) {
                        engagement.onActionItemsLoaded(response.payload)
                    }

                    setState(State.WithActionItems(displayableItems))
                }
                is RepoResponse.NetworkError, is RepoResponse.UnknownError -> setState(LoadingFailed)
            }
        }
    }

    fun markItemComplete(item: ActionItem, items: List<ActionItem>, wasDismissed: Boolean) {
        // Items are matched by itemId, so every entry sharing that id is removed and replaced by
        // the single copy.
        val itemsRemoved = items.filterNot { it.itemId == item.itemId }

        val completedItem = item.copy(
            state = if (wasDismissed) DISMISSED else COMPLETE,
        )

        // The updated copy is appended, so the item moves to the end and the list keeps its size:
        // [A, B, C] marking A gives [B, C, A'].
        setState(State.WithActionItems(itemsRemoved + completedItem))

        // The screen state is already updated before this save, so the UI does not wait for the
        // repository call.
        viewModelScope.launch(dispatcher) {
            repo.setActionItemState(item, completedItem.state)
        }
    }

    sealed class State {
        object Loading : State()
        object LoadingFailed : State()
        data class WithActionItems(val items: List<ActionItem>) : State()
    }

    companion object
}
