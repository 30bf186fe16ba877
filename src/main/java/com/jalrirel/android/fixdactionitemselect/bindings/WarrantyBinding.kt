/*
 * Gives its action items a title, subtext and logo taken from this module's own R class rather
 * than the base library's, unlike the other bindings here.
 */
package com.jalrirel.android.fixdactionitemselect.bindings

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectActivity
import com.jalrirel.android.fixdactionitemselect.R
import com.jalrirel.android.models.AndroidImage
import com.squareup.moshi.JsonClass

/**
 * The generated adapter serializes item alone; the resource getters are computed.
 */
@JsonClass(generateAdapter = true)
data class WarrantyBinding (
        override val item: ActionItem
) : ActionItemSelectActivity.BindingProvider.ActionItemBinding {
    override val defaultSubtextRes: Int
        get() = R.string.carchex_action_item_subtext
    override val defaultTitleRes: Int
        get() = R.string.carchex_action_item_title
    override val iconImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.carchex_logo)
}
