/*
 * Reports engagement events for the action items feature through the TrackingEndpoint given to
 * Impl, using trackEngagementEvent from TracksEvents. A load result, an item tap or a page view
 * each produces at most one named event carrying one property.
 */
package com.jalrirel.android.main.optionsmenu.actionitems

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.actionitems.ActionItemsRepository
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

interface ActionItemsEngagement : TracksEvents {

    fun onActionItemsLoaded(repoResponse : ActionItemsRepository.RepoResponse<List<ActionItem>>)

    fun tappedActionItem(item : ActionItem)

    fun viewedActionItemPage()

    class Impl(override val endpoint : TrackingEndpoint) : ActionItemsEngagement {
        override fun onActionItemsLoaded(repoResponse: ActionItemsRepository.RepoResponse<List<ActionItem>>) {
            // Failed or other non-success responses produce no event, since there is no payload to
            // count.
            if (repoResponse !is ActionItemsRepository.RepoResponse.Success) return

            // Only INCOMPLETE items are counted; for example, three items with one complete give a
            // count of 2.
            val incompleteItems = repoResponse.payload.count { it.state == ActionItem.State.INCOMPLETE }

            // Nothing is sent when the list is empty or every item is complete.
            if (incompleteItems > 0) {
                trackEngagementEvent("had action items"){ put("count", incompleteItems) }
            }
        }

        override fun tappedActionItem(item: ActionItem) {
            trackEngagementEvent("tapped action item"){ put("type", item.itemType) }
        }

        override fun viewedActionItemPage() {
            trackEngagementEvent("viewed page"){ put("page name", "action items") }
        }
    }
}
