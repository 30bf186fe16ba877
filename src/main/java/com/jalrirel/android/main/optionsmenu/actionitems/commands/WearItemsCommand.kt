/*
 * Action item command for WEAR_ITEM that posts a navigation message sending the main pager to the
 * MAINTENANCE page, the same destination as the scheduled maintenance command.
 */
package com.jalrirel.android.main.optionsmenu.actionitems.commands

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.mainpager.MainPage
import com.jalrirel.android.main.optionsmenu.actionitems.ActionItemsClient
import com.jalrirel.android.messagebus.MessageBus

class WearItemsCommand(
    private val messageBus : MessageBus
) : ActionItemsClient.ActionItemCommand {

    override val itemType: ActionItem.ItemType
        get() = ActionItem.ItemType.WEAR_ITEM

    /**
     * Only the message bus is used; the activity argument is ignored.
     */
    override suspend fun start(activity: MainActivity) {
        messageBus.post(
            MainActivity.MainPagerNavigateMessage(
                MainPage.MAINTENANCE
            )
        )
    }
}
