/*
 * Fills the main screen's options menu and handles its taps. The inflated layout depends on
 * whether the action-items client reports incomplete items. Close opens the right side menu and
 * the badge starts action-item selection; the badge action and the inflation both run as
 * coroutines on the process tracker.
 */
package com.jalrirel.android.main.optionsmenu

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.optionsmenu.actionitems.ActionItemsClient
import com.jalrirel.two.R

class FixdOptionsMenuClient(
        activity: Activity,
        val actionItemClient: ActionItemsClient )
    : ActivityScopedService(activity),
        MainOptionsMenuClient
{

    override fun itemSelected(activity: MainActivity, item: MenuItem) {

        if (R.id.action_close == item.itemId) {
            activity.openRightSideMenu()
        }

        if (R.id.actionItemsBadge == item.itemId) {
            processTracker.launch {
                actionItemClient.startActionItemSelect(activity)
            }
        }
    }

    override fun onOptionsMenu(activity: MainActivity, menu: Menu) {
        processTracker.launch {
            // The menu is inflated only after this check returns, not synchronously within
            // onOptionsMenu.
            val menuResource = if(actionItemClient.userHasIncompleteItems())
                R.menu.main_menu_action_items_badged
            else R.menu.main_menu_action_items

            val a = awaitActivity()
            a.menuInflater.inflate(menuResource, menu)
        }
    }
}
