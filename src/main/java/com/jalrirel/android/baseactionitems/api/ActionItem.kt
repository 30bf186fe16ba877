package com.jalrirel.android.baseactionitems.api

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class ActionItem(
    val itemId: Int,
    val state: ActionItemState,
    val itemType: ItemType,
    val vehicleId: Int?,
    val titleOverride: String? = null,
    val messageOverride: String? = null
) {
    /** The items whose action is the premium sell page: nothing to show a premium user. */
    val isPremiumSell: Boolean
        get() = itemType == ItemType.WINBACK_FLOW || itemType == ItemType.EXPIRATION_RECOVERY

    enum class ItemType {
        NEW_ISSUE,
        SCAN_REMINDER,
        UPDATE_MILEAGE,
        SCHEDULED_MAINTENANCE,
        WEAR_ITEM,
        WINBACK_FLOW,
        EXPIRATION_RECOVERY,
        CARCHEX,
        CUSTOM_CAMPAIGN_MESSAGE,
        UNKNOWN,
        ;

        override fun toString(): String {
            return name.lowercase(Locale.ROOT)
        }
    }
}
