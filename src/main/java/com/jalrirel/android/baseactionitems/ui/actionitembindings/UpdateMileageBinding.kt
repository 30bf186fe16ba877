/*
 * Wraps one ActionItem for the select screen with the update-mileage title and subtext and the
 * feature-highlight icon. JSON carries only the item.
 */
package com.jalrirel.android.baseactionitems.ui.actionitembindings

import com.jalrirel.android.baseactionitems.R
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectActivity
import com.jalrirel.android.models.AndroidImage
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateMileageBinding(
   override val item: ActionItem,
) : ActionItemSelectActivity.BindingProvider.ActionItemBinding {
   override val defaultSubtextRes: Int get() = R.string.action_item_update_mileage_subtext
   override val defaultTitleRes: Int get() = R.string.action_item_update_mileage_title
   /**
    * WearItemBinding uses the same drawable, so the two entries share an icon and differ in their
    * strings.
    */
   override val iconImage: AndroidImage get() = AndroidImage.fromImageId(R.drawable.app_inbox_feature_highlight)
}
