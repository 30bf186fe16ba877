package com.jalrirel.android.baseactionitems.internal

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItem.ItemType

private fun List<ActionItem>.countWithTypeAndState(itemType: ItemType, state: ActionItem.ActionItemState) = count { item ->
	item.itemType == itemType && item.state == state
}

private fun ItemType.getEngagementKey(state: ActionItem.ActionItemState): String {
	// For NEW_ISSUE with INCOMPLETE this gives "new_issue incomplete count".
	return "${name.lowercase()} ${state.name.lowercase()} count"
}

/**
 * Every type and state pair gets a key, zero counts included, so the key set never depends on the
 * list.
 */
fun List<ActionItem>.toEngagementMeta() = buildPrimitiveArgs {
	for (type in ItemType.values()) {
		for (state in ActionItem.ActionItemState.values()) {
			put(type.getEngagementKey(state), countWithTypeAndState(type, state))
		}
	}
}
