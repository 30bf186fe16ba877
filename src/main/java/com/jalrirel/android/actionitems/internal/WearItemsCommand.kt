/*
 * Handles WEAR_ITEM items by scrolling the main activity to its MAINTENANCE page, the same page
 * scheduled maintenance items use, and does nothing else.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItemCommand
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface

class WearItemsCommand : ActionItemCommand {
    override val itemType = ActionItem.ItemType.WEAR_ITEM

    override suspend fun start(activity: MainActivity) {
        activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
    }
}
