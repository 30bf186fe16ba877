/*
 * Gives expiration recovery action items a fixed title, subtext and promotion icon, all resolved
 * from the base library's resources.
 */
package com.jalrirel.android.fixdactionitemselect.bindings

import com.jalrirel.android.baseactionitems.R
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectActivity
import com.jalrirel.android.models.AndroidImage
import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter for this class that serializes only item; the three getters are
 * computed, not stored.
 */
@JsonClass(generateAdapter = true)
data class ExpBinding(
        override val item: ActionItem
) : ActionItemSelectActivity.BindingProvider.ActionItemBinding {
    override val defaultSubtextRes: Int
        get() = R.string.action_item_expiration_recovery_subtext
    override val defaultTitleRes: Int
        get() = R.string.action_item_expiration_recovery_title
    override val iconImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.app_inbox_promotion)
}
