/*
 * Contract for a handler that runs one kind of action item from the main activity.
 */
package com.jalrirel.android.actionitems

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity

interface ActionItemCommand {
    val itemType: ActionItem.ItemType
    suspend fun start(activity: MainActivity)
}
