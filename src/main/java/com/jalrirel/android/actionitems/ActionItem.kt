/*
 * Models an action item read from JSON: an integer id, a lifecycle state and a raw type string.
 * The type string is kept as it arrives and is mapped to a fixed set of kinds only when itemType
 * is read, so an unrecognised type still deserializes.
 */
package com.jalrirel.android.actionitems

import com.squareup.moshi.JsonClass
import jsonannotation.Json

@JsonClass(generateAdapter = true)
data class ActionItem(
    @Json(name="id") val itemId: Int,
    @Json(name="state") val state: State,
    @Json(name="type_of") internal val typeString: String,
) {

    /**
     * Each constant is matched against the lowercase JSON name given in its annotation.
     */
    enum class State {
        @Json(name="incomplete")
        INCOMPLETE,
        @Json(name="complete")
        COMPLETE,
        @Json(name="dismissed")
        DISMISSED,
        @Json(name="archived")
        ARCHIVED
    }

    enum class ItemType {
        NEW_ISSUE,
        SCAN_REMINDER,
        UPDATE_MILEAGE,
        SCHEDULED_MAINTENANCE,
        WEAR_ITEM,
        UNRESOLVED_ISSUE,
        WINBACK_FLOW,
        EXPIRATION_RECOVERY,
        UNKNOWN
    }

    /**
     * Computed again on every access. Matching is exact and case-sensitive, so "New_Issue" or any
     * string not listed below gives UNKNOWN rather than an error.
     */
    val itemType: ItemType get() = when (typeString){
        "new_issue" -> ItemType.NEW_ISSUE
        "update_mileage" -> ItemType.UPDATE_MILEAGE
        "scheduled_maintenance" -> ItemType.SCHEDULED_MAINTENANCE
        "scan_reminder" -> ItemType.SCAN_REMINDER
        "wear_item" -> ItemType.WEAR_ITEM
        "unresolved_issue" -> ItemType.UNRESOLVED_ISSUE
        "winback_flow" -> ItemType.WINBACK_FLOW
        "expiration_recovery" -> ItemType.EXPIRATION_RECOVERY
        else -> ItemType.UNKNOWN
    }
}
