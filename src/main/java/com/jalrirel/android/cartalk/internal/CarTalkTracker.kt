/*
 * Reports Car Talk engagement events to the injected tracking endpoint through the TracksEvents
 * helpers. Each public method stands for one user action and sends a fixed event name, with
 * arguments added by a builder lambda or left empty.
 */
package com.jalrirel.android.cartalk.internal

import com.jalrirel.android.cartalk.internal.CarTalkItemListView.CarTalkItemView.CarTalkListItem
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

internal class CarTalkTracker(
    override val endpoint: TrackingEndpoint,
) : TracksEvents {
    /**
     * Puts the item's engagementName under "item type", so every list entry, whether a blog link
     * or a launcher, reports under its own label.
     */
    private fun ArgumentsBuilder.putBlogItem(item: CarTalkListItem) =
        put("item type", item.engagementName)

    fun clickedBlogListItem(item: CarTalkListItem) =
        trackEngagementEvent("clicked blog list item") { putBlogItem(item) }

    /**
     * Sends no arguments, so the event does not say what was searched for.
     */
    fun submittedBlogSearch() = trackEngagementEvent("submitted blog search", emptyArguments())
    fun viewedFixdBlogPage() =
        trackEngagementEvent("viewed page") { put("page name", "blog content") }
}
