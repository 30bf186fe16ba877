/*
 * Keeps the last action-item list reported from the API in memory and updates it when local state
 * changes are reported. getActionItems returns null until reportApiActionItems has stored a list.
 */
package com.jalrirel.android.baseactionitems.api.internal

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState

internal interface ActionItemsCache {
    fun getActionItems(): List<ActionItem>?
    fun reportApiActionItems(items: List<ActionItem>)
    fun reportActionItemState(item: ActionItem, newState: ActionItemState)

    class Impl : ActionItemsCache {
        private var noVehicleItems: List<ActionItem>? = null

        // Replaces the matching item (by id) with its updated copy, moved to the end of the list.
        private fun List<ActionItem>.withUpdatedItemState(
            item: ActionItem,
            newState: ActionItemState,
        ): List<ActionItem> = filter { it.itemId != item.itemId } + withUpdatedState(item, newState)

        private fun withUpdatedState(item: ActionItem, newState: ActionItemState): ActionItem {
            return item.copy(state = newState)
        }


        override fun getActionItems(): List<ActionItem>? = noVehicleItems
        override fun reportActionItemState(item: ActionItem, newState: ActionItemState) {
            // Does nothing while no list is cached; otherwise any entry with the same itemId is
            // removed and the updated copy appended, so [1, 2, 3] after updating 2 becomes [1, 3,
            // 2]. An item not in the list is still added.
            noVehicleItems = noVehicleItems?.withUpdatedItemState(item, newState)
        }

        override fun reportApiActionItems(items: List<ActionItem>) {
            noVehicleItems = items
        }
    }
}
