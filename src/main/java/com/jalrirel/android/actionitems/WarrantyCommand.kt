/*
 * Maps the CARCHEX action item type to a command that, when started, opens the warranty UI in its
 * action-item flow on the given main activity.
 */
package com.jalrirel.android.actionitems

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.warrantydefault.WarrantyUI

class WarrantyCommand(private val warrantyUI: WarrantyUI) : ActionItemCommand {

    override val itemType: ActionItem.ItemType
        get() = ActionItem.ItemType.CARCHEX

    override suspend fun start(activity: MainActivity) {
        warrantyUI.start(activity, WarrantyUI.Flow.ACTION_ITEM)
    }
}
