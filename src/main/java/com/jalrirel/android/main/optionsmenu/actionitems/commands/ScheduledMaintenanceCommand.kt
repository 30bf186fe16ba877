/*
 * Action item command for SCHEDULED_MAINTENANCE that only posts a navigation message moving the
 * main pager to the MAINTENANCE page.
 */
package com.jalrirel.android.main.optionsmenu.actionitems.commands

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.mainpager.MainPage
import com.jalrirel.android.main.optionsmenu.actionitems.ActionItemsClient
import com.jalrirel.android.messagebus.MessageBus

class ScheduledMaintenanceCommand(private val messageBus: MessageBus) : ActionItemsClient.ActionItemCommand {
    override val itemType: ActionItem.ItemType
        get() = ActionItem.ItemType.SCHEDULED_MAINTENANCE


    /**
     * WearItemsCommand targets the same page, so both item types land on maintenance; the activity
     * argument is ignored.
     */
    override suspend fun start(activity: MainActivity) {
        messageBus.post(
                MainActivity.MainPagerNavigateMessage(MainPage.MAINTENANCE)
        )
    }
}
