/*
 * Wraps another ApiActionItemMapper and returns its result unchanged, but sends a Mixpanel event
 * whenever the mapped item's type came out UNKNOWN.
 */
package com.jalrirel.android.baseactionitems.api.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

public class ApiActionItemMapperEngagementDecorator(
  private val wrapped: ApiActionItemMapper,
  private val mixpanel: Mixpanel,
) : ApiActionItemMapper {

  override fun convert(apiItem: ApiActionItem): ActionItem {
    // with makes the mapped item the receiver, so the extension below can read its itemType.
    return with(wrapped.convert(apiItem)) {
      alsoTrackIfUnknown(apiItem)
    }
  }

  private fun ActionItem.alsoTrackIfUnknown(apiItem: ApiActionItem): ActionItem {
    if (itemType == ActionItem.ItemType.UNKNOWN) {
      trackAsUnknown(apiItem)
    }
    return this
  }

  private fun ActionItem.trackAsUnknown(apiItem: ApiActionItem): Unit {
    mixpanel.trackEvent(eventName = "Unknown Action Item Received") {
      putUnknownTypeOf(apiItem)
    }
  }

  /**
   * The raw string is reported under "type of"; a null typeString becomes the text "null" through
   * Kotlin's nullable toString.
   */
  private fun PrimitiveArgsBuilder.putUnknownTypeOf(apiItem: ApiActionItem) =
      put(key = "type of", value = apiItem.typeString.toString())
}
