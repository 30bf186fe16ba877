/*
 * Wraps another ActionItemSelectUI. The whole prompt is delegated to it, and any item it returns
 * is saved as COMPLETE in the repository before the caller gets it.
 */
package com.jalrirel.android.baseactionitems.ui.internal

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectUI
import com.jalrirel.android.mainactivity.MainActivityInterface

class ActionItemUIStateUpdateDecorator(
    private val wrapped: ActionItemSelectUI,
    private val repo: ActionItemsRepository,
) : ActionItemSelectUI {
    /**
     * Takes the repository as an argument, although the only caller passes this class's own repo
     * field.
     */
    private suspend fun updateActionItemToComplete(repo: ActionItemsRepository, actionItem: ActionItem){
        repo.setActionItemState(actionItem, state = ActionItemState.COMPLETE)
    }

    override suspend fun promptActionItemSelection(activity: MainActivityInterface): ActionItem? {
        val item = wrapped.promptActionItemSelection(activity)

        // A selected item is marked complete before it is handed back
        if (item == null) return null else updateActionItemToComplete(repo, item)
        // This line runs only after the state write returns. A null selection exits on the line
        // above without touching the repository.
        return item
    }
}
