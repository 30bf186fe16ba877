/*
 * Gives winback flow action items a fixed title and subtext from the base library, with the same
 * promotion icon as ExpBinding.
 */
package com.jalrirel.android.fixdactionitemselect.bindings

import com.jalrirel.android.baseactionitems.R
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectActivity
import com.jalrirel.android.models.AndroidImage
import com.squareup.moshi.JsonClass

/**
 * The annotation makes Moshi generate an adapter that round-trips only item.
 */
@JsonClass(generateAdapter = true)
data class WinbackFlowBinding(
        override val item: ActionItem
) : ActionItemSelectActivity.BindingProvider.ActionItemBinding {
    override val defaultSubtextRes: Int
        get() = R.string.action_item_winback_flow_subtext
    override val defaultTitleRes: Int
        get() = R.string.action_item_winback_flow_title
    override val iconImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.app_inbox_promotion)
}
