/*
 * Wraps one ActionItem for the select screen with the wear-item title and subtext and the
 * feature-highlight icon, which UpdateMileageBinding also uses.
 */
package com.jalrirel.android.baseactionitems.ui.actionitembindings

import com.jalrirel.android.baseactionitems.R
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectActivity
import com.jalrirel.android.models.AndroidImage
import com.squareup.moshi.JsonClass

/**
 * A data class, so two bindings with equal items compare equal; the getters below hold no state to
 * compare.
 */
@JsonClass(generateAdapter = true)
data class WearItemBinding(
   override val item: ActionItem,
) : ActionItemSelectActivity.BindingProvider.ActionItemBinding {
   override val defaultSubtextRes: Int get() = R.string.action_item_wear_item_subtext
   override val defaultTitleRes: Int get() = R.string.action_item_wear_item_title
   override val iconImage: AndroidImage get() = AndroidImage.fromImageId(R.drawable.app_inbox_feature_highlight)
}
