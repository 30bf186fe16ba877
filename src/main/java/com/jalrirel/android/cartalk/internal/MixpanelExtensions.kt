/*
 * Provides Mixpanel helpers for the car talk screen. They send a blog-item click event that
 * carries the item's engagementName under "item type", a blog search event with no properties, and
 * a page view named "car talk".
 */
package com.jalrirel.android.cartalk.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

private fun PrimitiveArgsBuilder.putBlogItem(item: CarTalkListItem): PrimitiveArgsBuilder {
  return put("item type", item.engagementName)
}

internal fun Mixpanel.trackClickedBlogListItem(item: CarTalkListItem) {
  trackEvent("clicked blog list item") { putBlogItem(item) }
}

internal fun Mixpanel.trackSubmittedBlogSearch() {
  trackEvent("submitted blog search", emptyPrimitiveArgs())
}

internal fun Mixpanel.trackViewedFixdBlogPage() {
  trackViewedPage("car talk")
}
