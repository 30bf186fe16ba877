/*
 * Sends a tracking event for each footer item click, with the item's engagement name as its only
 * argument.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

class ConditionFooterEngagement(

    override val endpoint: TrackingEndpoint

): TracksEvents {

    /**
     * Builds fresh Arguments on every call, so nothing carries over between clicks.
     */
    private fun toEngagementArgs(item: ConditionFooterItem): Arguments {
        val builder = ArgumentsBuilder()
        builder.put("item name", item.engagementName)
        return builder.build()
    }

    fun conditionItemClicked(item: ConditionFooterItem) {
        trackEngagementEvent("scan footer item clicked", toEngagementArgs(item))
    }

}
