/*
 * Provides a single stateless list entry for rip-off protection. It supplies the title, icon and
 * tracking label, and starts the protection activity on click.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import com.jalrirel.android.cartalk.internal.CarTalkItemListView
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.ripoffprotection.RipOffProtectionActivity
import com.jalrirel.two.R

internal object RipoffProtection : CarTalkItemListView.CarTalkItemView.CarTalkListItem {
    override val titleRes: Int
        get() = R.string.ripoff_protection_title

    override val icon: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.ripoff_protection_icon)

    /**
     * Unlike the buy-parts entry, this click needs no selected vehicle, so every click launches
     * the activity.
     */
    override suspend fun onClicked(activity: BaseActivity) {
        RipOffProtectionActivity.launch(activity)
    }

    override val engagementName: String
        get() = "ripoff protection"
}
