/*
 * Sends analytics for the action-item screen to Mixpanel. Impl maps each callback onto one named
 * event: the list events carry metadata built by toEngagementMeta, and the tap event carries only
 * the item's type.
 */
package com.jalrirel.android.baseactionitems.internal.actionitemselectactivity

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.internal.toEngagementMeta
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal interface ActionItemsEngagement {
    fun onActionItemsLoaded(items: List<ActionItem>);
    fun viewedActionItems(items: List<ActionItem>);
    fun viewedActionItemPage()
    fun tappedActionItem(item: ActionItem)

    class Impl(private val mixpanel: Mixpanel) : ActionItemsEngagement {
        override fun onActionItemsLoaded(items: List<ActionItem>) {
            // The view model calls this with the full repository payload, not the filtered display
            // list.
            mixpanel.trackEvent("had action items", items.toEngagementMeta())
        }

        override fun viewedActionItems(items: List<ActionItem>) {
            mixpanel.trackEvent("viewed action items", items.toEngagementMeta())
        }

        override fun viewedActionItemPage() {
            mixpanel.trackViewedPage("action items")
        }

        override fun tappedActionItem(item: ActionItem) {
            mixpanel.trackEvent("tapped action item") {
                put("type", item.itemType)
            }
        }
    }
}
