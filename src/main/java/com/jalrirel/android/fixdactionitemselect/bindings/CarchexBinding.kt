/*
 * Supplies the action item selection screen with a fixed logo, title and subtext for a wrapped
 * ActionItem; only item is stored, so it is the only field the generated Moshi adapter serializes.
 */
package com.jalrirel.android.fixdactionitemselect.bindings

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectActivity
import com.jalrirel.android.fixdactionitemselect.R
import com.jalrirel.android.models.AndroidImage
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarchexBinding(override val item: ActionItem) : ActionItemSelectActivity.BindingProvider.ActionItemBinding {
    override val iconImage: AndroidImage get() = AndroidImage.fromImageId(R.drawable.carchex_logo)
    override val defaultTitleRes: Int get() = R.string.carchex_action_item_title
    override val defaultSubtextRes: Int get() = R.string.carchex_action_item_subtext
}
