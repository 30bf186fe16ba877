/*
 * Picks the binding that gives an action item its title, subtext and icon, choosing only by the
 * item's type. Four types reuse bindings from the base action items library, four use bindings
 * from this package's bindings folder, and each binding wraps the same item it was given.
 */
package com.jalrirel.android.fixdactionitemselect

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectActivity
import com.jalrirel.android.baseactionitems.ui.actionitembindings.NewIssueBinding
import com.jalrirel.android.baseactionitems.ui.actionitembindings.ScheduledMaintenanceBinding
import com.jalrirel.android.baseactionitems.ui.actionitembindings.UpdateMileageBinding
import com.jalrirel.android.baseactionitems.ui.actionitembindings.WearItemBinding
import com.jalrirel.android.fixdactionitemselect.bindings.ExpBinding
import com.jalrirel.android.fixdactionitemselect.bindings.ScanReminderBinding
import com.jalrirel.android.fixdactionitemselect.bindings.WarrantyBinding
import com.jalrirel.android.fixdactionitemselect.bindings.WinbackFlowBinding

class FixdActionItemBindingProvider : ActionItemSelectActivity.BindingProvider {
    override fun forActionItem(item: ActionItem): ActionItemSelectActivity.BindingProvider.ActionItemBinding? {
        // Any itemType not listed here reaches the else branch and yields null, so the return type
        // is nullable and callers must cope with an item that has no binding.
        return when (item.itemType) {
            ActionItem.ItemType.WEAR_ITEM -> WearItemBinding(item)
            ActionItem.ItemType.NEW_ISSUE -> NewIssueBinding(item)
            ActionItem.ItemType.UPDATE_MILEAGE -> UpdateMileageBinding(item)
            ActionItem.ItemType.SCHEDULED_MAINTENANCE -> ScheduledMaintenanceBinding(item)
            ActionItem.ItemType.SCAN_REMINDER -> ScanReminderBinding(item)
            ActionItem.ItemType.WINBACK_FLOW -> WinbackFlowBinding(item)
            ActionItem.ItemType.CARCHEX -> WarrantyBinding(item)
            ActionItem.ItemType.EXPIRATION_RECOVERY -> ExpBinding(item)
            else -> null
        }
    }
}
