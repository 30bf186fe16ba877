/*
 * Sends its item type to the warranty UI by starting the ACTION_ITEM flow from the main activity,
 * with no status check before the call.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItemCommand
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.warrantydefault.WarrantyUI

class WarrantyCommand(private val warrantyUI: WarrantyUI) : ActionItemCommand {
    override val itemType = ActionItem.ItemType.CARCHEX

    override suspend fun start(activity: MainActivity) {
        warrantyUI.start(activity, WarrantyUI.Flow.ACTION_ITEM)
    }
}
