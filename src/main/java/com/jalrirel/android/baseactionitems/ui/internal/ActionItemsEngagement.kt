/*
 * Defines the analytics hooks for the action items screen. Impl sends each one as a Mixpanel
 * event: the page view by name, and each tap with the item's type attached.
 */
package com.jalrirel.android.baseactionitems.ui.internal

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

interface ActionItemsEngagement {
    fun viewedActionItemPage()
    fun tappedActionItem(
        item: ActionItem,
    )
    class Impl(private val mixpanel: Mixpanel) : ActionItemsEngagement {
        override fun viewedActionItemPage() {
            mixpanel.trackViewedPage("action items")
        }
        override fun tappedActionItem(item: ActionItem) {
            // Only the item's itemType is recorded, not which item was tapped.
            mixpanel.trackEvent("tapped action item") {
                put("type", item.itemType)
            }
        }
    }
}
