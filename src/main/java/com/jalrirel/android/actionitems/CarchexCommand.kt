/*
 * Singleton command that, for the CARCHEX action item type, launches CarchexActivity in its
 * action-item flow with no checks.
 */
package com.jalrirel.android.actionitems

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.carchex.CarchexActivity
import com.jalrirel.android.main.MainActivity

object CarchexCommand : ActionItemCommand {
    override val itemType: ActionItem.ItemType = ActionItem.ItemType.CARCHEX

    override suspend fun start(activity: MainActivity) {
        CarchexActivity.launch(activity, CarchexActivity.Companion.Flow.ACTION_ITEM)
    }
}
