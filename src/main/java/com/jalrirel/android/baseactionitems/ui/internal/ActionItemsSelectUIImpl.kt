/*
 * Default ActionItemSelectUI. It opens the selection activity through the main activity's
 * launcher, suspends until that returns a result, and then decodes the chosen item from the result
 * data with Moshi.
 */
package com.jalrirel.android.baseactionitems.ui.internal

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectActivity
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectUI
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.squareup.moshi.Moshi

class ActionItemsSelectUIImpl(
    private val moshi: Moshi,
) :
    ActionItemSelectUI {
    override suspend fun promptActionItemSelection(activity: MainActivityInterface): ActionItem? {
        val result = activity.activityLauncher.launch(ActionItemSelectActivity.getLaunchIntent(activity.activity))
        return ActionItemSelectActivity.getSelectedItem(result.data, moshi)
    }
}
