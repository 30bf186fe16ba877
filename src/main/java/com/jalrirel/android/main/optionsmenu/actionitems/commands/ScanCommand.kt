/*
 * Action item command for SCAN_REMINDER. It switches the main pager to the CONDITION page through
 * the message bus, then asks the activity to start a general pull tagged as coming from an action
 * item.
 */
package com.jalrirel.android.main.optionsmenu.actionitems.commands

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.condition.diagnostic.MainPullEngagement
import com.jalrirel.android.main.mainpager.MainPage
import com.jalrirel.android.main.optionsmenu.actionitems.ActionItemsClient
import com.jalrirel.android.mainpull.PullRequest
import com.jalrirel.android.messagebus.MessageBus

class ScanCommand(private val messageBus: MessageBus) : ActionItemsClient.ActionItemCommand {

    override val itemType: ActionItem.ItemType
        get() = ActionItem.ItemType.SCAN_REMINDER

    private fun sendUserToScanPage(){
        messageBus.post(
                MainActivity.MainPagerNavigateMessage(
                    MainPage.CONDITION
                )
        )
    }

    override suspend fun start(activity: MainActivity) {
        // Navigation goes through the bus, while the activity parameter is used only to request
        // the pull.
        sendUserToScanPage()
        activity.requestPull(
            PullRequest.General,
            MainPullEngagement.PullStartFlow.ACTION_ITEM
        )
    }
}
