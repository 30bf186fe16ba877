/*
 * Exposes the action-item list to the UI as LiveData. The state starts at Loading and becomes
 * WithActionItems once the repository yields a list. Construction launches the first load on the
 * given dispatcher. Each dismissal writes DISMISSED to the repository and then repeats the same
 * load, so the UI gets the updated list. A "viewed action items" event is sent at most once per
 * view-model instance, on the first load that returns a non-empty list.
 */
package com.jalrirel.android.baseactionitems.ui.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.baseactionitems.sharedutils.toEngagementMeta
import com.jalrirel.android.mixpanel.Mixpanel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal interface ActionItemSelectViewModel {

    val stateLiveData: LiveData<State>

    sealed class State {
        object Loading : State()
        data class WithActionItems(val items: List<ActionItem>) : State()
    }

    fun actionItemDismissed(item: ActionItem)

    internal class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val repo: ActionItemsRepository,
        private val mixpanel: Mixpanel
    ) : ViewModel(), ActionItemSelectViewModel {

        // Set after the first view event, so reloads (such as after a dismissal) skip tracking.
        private var hasTrackedActionItems = false

        private val liveData = MutableLiveData<State>(State.Loading)

        override val stateLiveData: LiveData<State>
            get() = liveData

        init {
            viewModelScope.launch(dispatcher) {
                loadActionItems()
            }
        }

        private suspend fun loadActionItems() {
            repo.getActionItems()
                .valueIfAvailable()
                ?.also { items ->
                    if (!hasTrackedActionItems && items.isNotEmpty()) {
                        mixpanel.trackEvent(
                            eventName = "viewed action items",
                            properties = items.toEngagementMeta()
                        )
                        hasTrackedActionItems = true
                    }
                    // Empty lists are still published, although they are never tracked.
                    setState(State.WithActionItems(items))
                }
        }

        override fun actionItemDismissed(item: ActionItem) {
            viewModelScope.launch(dispatcher) {
                // This is awaited before the reload, so the list that is read back reflects the
                // dismissal.
                repo.setActionItemState(item, ActionItemState.DISMISSED)
                loadActionItems()
            }
        }

        private fun setState(state: State) {
            liveData.value = state
        }

    }

}
