/*
 * Opens the selection activity through the main activity's launcher and suspends until it returns.
 * It then decodes the chosen item from the result data with Moshi, which yields a nullable
 * ActionItem.
 */
package com.jalrirel.android.baseactionitems.internal.actionitemselectactivity

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.squareup.moshi.Moshi

class ActionItemsSelectUI
internal constructor(
    private val moshi: Moshi,
) {

    suspend fun promptActionItemSelection(mainActivityInterface: MainActivityInterface): ActionItem? {
        val launchIntent = ActionItemSelectActivity.getLaunchIntent(mainActivityInterface.activity)
        val activityResult = mainActivityInterface.activityLauncher.launch(launchIntent)
        return ActionItemSelectActivity.getSelectedItem(activityResult.data, moshi)
    }
}
