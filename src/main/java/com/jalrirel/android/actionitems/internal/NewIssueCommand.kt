/*
 * A singleton handler for NEW_ISSUE items that only scrolls the main activity to its FACTS page.
 * It keeps no state, so one shared instance serves every call.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItemCommand
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface

object NewIssueCommand : ActionItemCommand {
    override val itemType = ActionItem.ItemType.NEW_ISSUE

    override suspend fun start(activity: MainActivity) {
        activity.scrollToPage(MainActivityInterface.MainPage.FACTS)
    }
}
