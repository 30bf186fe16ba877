/*
 * Tells whether the repository has any action item in INCOMPLETE state whose type is not UNKNOWN.
 */
@file:JvmName("ActionItemsOptionsMenuClientKt")

package com.jalrirel.android.main.optionsmenu

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository

suspend fun ActionItemsRepository.userHasIncompleteItems(): Boolean {
    fun ActionItem.isValidAndIncomplete() =
        itemType != ActionItem.ItemType.UNKNOWN && state == ActionItemState.INCOMPLETE

    // An unavailable value gives null, which is not equal to true, so the result is false.
    return getActionItems().valueIfAvailable()?.any { it.isValidAndIncomplete() } == true
}
