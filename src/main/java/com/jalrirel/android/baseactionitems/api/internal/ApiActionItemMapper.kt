/*
 * Turns a parsed ApiActionItem into the app's ActionItem, copying id, state, vehicle, title and
 * message unchanged and translating the raw type string into an ItemType.
 */
package com.jalrirel.android.baseactionitems.api.internal

import com.jalrirel.android.baseactionitems.api.ActionItem

interface ApiActionItemMapper {
  fun convert(apiItem: ApiActionItem): ActionItem

  class Impl : ApiActionItemMapper {
    /**
     * Matches exact lowercase strings only; a null, misspelled or unlisted type string falls to
     * UNKNOWN rather than throwing, and the engagement decorator checks for UNKNOWN to spot
     * unrecognized types.
     */
    private fun parseItemType(item: ApiActionItem): ActionItem.ItemType {
      return when (item.typeString) {
        "new_issue" -> ActionItem.ItemType.NEW_ISSUE
        "update_mileage" -> ActionItem.ItemType.UPDATE_MILEAGE
        "scheduled_maintenance" -> ActionItem.ItemType.SCHEDULED_MAINTENANCE
        "carchex" -> ActionItem.ItemType.CARCHEX
        "wear_item" -> ActionItem.ItemType.WEAR_ITEM
        "custom_campaign_message" -> ActionItem.ItemType.CUSTOM_CAMPAIGN_MESSAGE
        "winback_flow" -> ActionItem.ItemType.WINBACK_FLOW
        "expiration_recovery" -> ActionItem.ItemType.EXPIRATION_RECOVERY
        "scan_reminder" -> ActionItem.ItemType.SCAN_REMINDER
        "update_payment_method" -> ActionItem.ItemType.UPDATE_PAYMENT_METHOD
        "emissions_check_reminder" -> ActionItem.ItemType.EMISSIONS_CHECK_REMINDER
        "recall_alert" -> ActionItem.ItemType.RECALL_ALERT
        else -> ActionItem.ItemType.UNKNOWN
      }
    }

    /**
     * Plain field copy with no validation; the raw typeString is not kept on the result, only the
     * enum derived from it.
     */
    override fun convert(apiItem: ApiActionItem): ActionItem {
      return ActionItem(
          itemId = apiItem.itemId,
          state = apiItem.state,
          itemType = parseItemType(apiItem),
          vehicleId = apiItem.vehicleId,
          titleOverride = apiItem.titleOverride,
          messageOverride = apiItem.messageOverride
      )
    }
  }
}
