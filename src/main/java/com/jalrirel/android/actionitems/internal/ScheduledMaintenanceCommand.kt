/*
 * Handles SCHEDULED_MAINTENANCE items by scrolling the main activity to its MAINTENANCE page. The
 * wear-item command goes to the same page, so both item types land on one screen.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItemCommand
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface

class ScheduledMaintenanceCommand : ActionItemCommand {
    override val itemType = ActionItem.ItemType.SCHEDULED_MAINTENANCE

    override suspend fun start(activity: MainActivity) {
        activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
    }
}
