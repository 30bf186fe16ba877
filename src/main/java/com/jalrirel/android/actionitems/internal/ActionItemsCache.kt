/*
 * Keeps action item lists in memory, one per vehicle id plus a separate list for calls made with
 * no vehicle. A list reported from the API replaces whatever was stored under the same key. A
 * state change is written into the no-vehicle list and into one vehicle list that holds the item.
 * A null result from getActionItems means nothing is stored for that key yet, which differs from a
 * stored empty list.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItem

internal interface ActionItemsCache {

    fun reportApiActionItems(vehicleId: Int?, items: List<ActionItem>)

    fun reportActionItemState(item: ActionItem, newState: ActionItem.State)

    fun getActionItems(vehicleId: Int?): List<ActionItem>?

    class Impl : ActionItemsCache {

        // Entries are visited in the order their vehicle ids were first inserted, and that order
        // decides which list counts as first when an item is updated.
        private val vehicleIdToItems = mutableMapOf<Int, List<ActionItem>>()
        // Stays null until a no-vehicle list is reported, so state changes made before then leave
        // it null.
        private var noVehicleItems: List<ActionItem>? = null

        override fun reportApiActionItems(vehicleId: Int?, items: List<ActionItem>) {
            if (vehicleId == null) {
                noVehicleItems = items
            } else {
                vehicleIdToItems[vehicleId] = items
            }
        }

        override fun reportActionItemState(item: ActionItem, newState: ActionItem.State) {
            updateNoVehicleCache(item, newState)
            updateWithVehicleCache(item, newState)
        }

        private fun updateNoVehicleCache(item: ActionItem, newState: ActionItem.State) {
            noVehicleItems = noVehicleItems?.withUpdatedItemState(item, newState)
        }

        // Only the first vehicle list holding the item is updated
        private fun updateWithVehicleCache(item: ActionItem, newState: ActionItem.State) {
            // If no vehicle list contains the item's id, the map is left unchanged.
            vehicleIdToItems.entries
                .firstOrNull { it.value.hasAnyWithId(item.itemId) }
                ?.let { entry ->
                vehicleIdToItems[entry.key] = entry.value.withUpdatedItemState(item, newState)
            }
        }

        // Drops the old copy of the item and appends the updated one at the end
        private fun List<ActionItem>.withUpdatedItemState(item: ActionItem, newState: ActionItem.State): List<ActionItem> {
            // For example, updating B in [A, B, C] gives [A, C, B'], so the order shifts with each
            // update. When the id is absent, the updated item is still appended, so the no-vehicle
            // list can gain items it never held.
            return this
                .filterNot { it.itemId == item.itemId }
                .plus(item.withUpdatedState(newState))
        }

        private fun List<ActionItem>.hasAnyWithId(id: Int): Boolean {
            return this.any { it.itemId == id }
        }

        private fun ActionItem.withUpdatedState(newState: ActionItem.State): ActionItem {
            return copy(state = newState)
        }

        override fun getActionItems(vehicleId: Int?): List<ActionItem>? {
            return if (vehicleId == null) noVehicleItems else vehicleIdToItems[vehicleId]
        }

    }

}
