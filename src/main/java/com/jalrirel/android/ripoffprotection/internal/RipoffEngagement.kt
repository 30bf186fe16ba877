/*
 * Sends analytics to Mixpanel: a page view for ripoff protection, and a tap event whose args carry
 * the item's engagementName under the kind key.
 */
package com.jalrirel.android.ripoffprotection.internal

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel

class RipoffEngagement(private val mixpanel: Mixpanel) {
  fun viewedRipoffProtection() {
    mixpanel.trackViewedPage("Ripoff Protection")
  }

  fun clickedRipoffItem(item: RipOffListItem) {
    mixpanel.trackEvent("tapped ripoff item", item.toEngagementArgs())
  }

  private fun RipOffListItem.toEngagementArgs(): Map<String, Any> = buildPrimitiveArgs {
    put("kind", engagementName)
  }
}
