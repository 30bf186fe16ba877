/*
 * Gives scan reminder action items a fixed title, subtext and scan icon taken from the base
 * library's resources.
 */
package com.jalrirel.android.fixdactionitemselect.bindings

import com.jalrirel.android.baseactionitems.R
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectActivity
import com.jalrirel.android.models.AndroidImage
import com.squareup.moshi.JsonClass

/**
 * Only the wrapped item reaches JSON through the generated adapter; the resource ids are
 * recomputed by each getter call.
 */
@JsonClass(generateAdapter = true)
data class ScanReminderBinding (
        override val item: ActionItem
) : ActionItemSelectActivity.BindingProvider.ActionItemBinding {
    override val defaultSubtextRes: Int
        get() = R.string.action_item_scan_reminder_subtext
    override val defaultTitleRes: Int
        get() = R.string.action_item_scan_reminder_title
    override val iconImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.app_inbox_scan)
}
