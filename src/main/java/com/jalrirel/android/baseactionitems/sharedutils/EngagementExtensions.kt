/*
 * Turns a list of action items into engagement arguments, one count for each pairing of item type
 * and state, so a pairing appears even when its count is zero.
 */
package com.jalrirel.android.baseactionitems.sharedutils

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import java.util.Locale

fun List<ActionItem>.toEngagementMeta(): Map<String, Any> = buildPrimitiveArgs {
    for (type in ActionItem.ItemType.values()) {
        for (state in ActionItemState.values()) {
            put(type.getEngagementKey(state), countWithTypeAndState(type, state))
        }
    }
}

/**
 * This scans the whole list once per pairing.
 */
private fun List<ActionItem>.countWithTypeAndState(
    itemType: ActionItem.ItemType,
    state: ActionItemState
): Int =
    count { item -> item.itemType == itemType && item.state == state }

/**
 * Locale.ROOT keeps keys stable across device locales, so a type named A and state named B give "a
 * b count".
 */
private fun ActionItem.ItemType.getEngagementKey(state: ActionItemState): String =
    "${name.lowercase(Locale.ROOT)} ${state.name.lowercase(Locale.ROOT)} count"
