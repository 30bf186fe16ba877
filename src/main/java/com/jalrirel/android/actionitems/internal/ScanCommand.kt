/*
 * Handles SCAN_REMINDER items in two ordered steps: the main activity first scrolls to its SCAN
 * page, and then resolveApiSensorAndScan is called on that same activity.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItemCommand
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface

class ScanCommand : ActionItemCommand {
    override val itemType = ActionItem.ItemType.SCAN_REMINDER

    override suspend fun start(activity: MainActivity) {
        activity.scrollToPage(MainActivityInterface.MainPage.SCAN)

        activity.resolveApiSensorAndScan()
    }
}
