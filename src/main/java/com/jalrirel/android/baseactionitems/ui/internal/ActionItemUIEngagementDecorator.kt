/*
 * Wraps another ActionItemSelectUI and sends a "tapped action item" event with the item's type
 * whenever the wrapped prompt returns an item. A null result, meaning no selection, passes through
 * untracked.
 */
package com.jalrirel.android.baseactionitems.ui.internal

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectUI
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

class ActionItemUIEngagementDecorator(
    private val wrapped: ActionItemSelectUI,
    private val mixpanel: Mixpanel
) : ActionItemSelectUI {

    override suspend fun promptActionItemSelection(
        activity: MainActivityInterface
    ): ActionItem? = wrapped.promptActionItemSelection(activity)?.alsoTrack()

    /**
     * Returns the same item, so the tracking fits into the call chain without changing the result.
     */
    private fun ActionItem.alsoTrack(): ActionItem = also { item ->
        mixpanel.trackEvent(
            eventName = "tapped action item",
            builder = { put("type", item.itemType) }
        )
    }

}
