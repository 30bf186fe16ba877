/*
 * Adds the action-items menu to the main screen and handles its taps. The inflated layout shows a
 * badge while the repository holds incomplete items. Choosing the action item prompts for a
 * selection, refreshes the menu, and starts the matching command.
 */
package com.jalrirel.android.main.optionsmenu

import android.view.Menu
import android.view.MenuItem
import com.jalrirel.android.actionitems.ActionItemCommand
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectUI
import com.jalrirel.android.main.MainActivity
import com.jalrirel.two.R

class ActionItemsOptionsMenuClient(
    private val repo: ActionItemsRepository,
    private val ui: ActionItemSelectUI,
    private val commands: Set<ActionItemCommand>,
) : MainOptionsMenuClient {

    private val resNoBadge get() = R.menu.main_menu_action_items
    private val resWithBadge get() = R.menu.main_menu_action_items_badged

    override suspend fun itemSelected(activity: MainActivity, item: MenuItem) {
        // There is no return here; the right drawer id then fails the check below, so the method
        // ends there.
        if(item.itemId == R.id.right_drawer_item) {
            activity.openRightSideMenu()
        }

        if (item.itemId != R.id.action_items_item) return
        val selectedItem = ui.promptActionItemSelection(activity)
        // Invalidating reruns onOptionsMenu, so the badge reflects any change made during the
        // prompt.
        activity.invalidateOptionsMenu()
        // The first command with the selected item's type is started; a null selection matches
        // none, so nothing starts.
        commands
            .find { it.matchesActionItem(selectedItem) }
            ?.start(activity)
    }

    private fun ActionItemCommand.matchesActionItem(actionItem: ActionItem?) =
        actionItem != null && this.itemType == actionItem.itemType


    override suspend fun onOptionsMenu(activity: MainActivity, menu: Menu) {
        val layout = if (repo.userHasIncompleteItems()) resWithBadge else resNoBadge
        activity.menuInflater.inflate(layout, menu)
    }

}
