/*
 * Action item command for UNRESOLVED_ISSUE that opens the find-mechanic flow, tagging the entry as
 * ACTION_ITEM for engagement tracking.
 */
package com.jalrirel.android.main.optionsmenu.actionitems.commands

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.findmechanic.FindMechanicEngagement
import com.jalrirel.android.findmechanic.FindMechanicLauncher
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.optionsmenu.actionitems.ActionItemsClient

class UnresolvedIssueCommand(
    private val launcher : FindMechanicLauncher
) : ActionItemsClient.ActionItemCommand {

    override val itemType: ActionItem.ItemType
        get() = ActionItem.ItemType.UNRESOLVED_ISSUE

    /**
     * Launching goes entirely through the injected launcher; the activity argument is not used.
     */
    override suspend fun start(activity: MainActivity) {
        launcher.launchFindMechanic(FindMechanicEngagement.EntryFlow.ACTION_ITEM)
    }
}
