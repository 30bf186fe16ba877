/*
 * Defines the side-menu entry for managing a premium subscription, which opens a fixed help page
 * in a browser when tapped. The title and icon come from a constant string and drawable through
 * StaticAssetDrawerItemStyle. The engagement name is a constant.
 */
package com.jalrirel.android.optionsdrawer

import android.net.Uri
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class ManageSubscriptionDrawerItem(private val browserLauncher: BrowserLauncher) : DrawerItem, DrawerItemStyle {
    private val style = StaticAssetDrawerItemStyle(R.string.fixd_manage_premium_subscription, R.drawable.premium_shield)

    override suspend fun onClick(activity: MainActivityInterface) {
        // The constant URL is parsed on each click and handed to the BrowserLauncher together with
        // the host activity.
        browserLauncher.launch(activity.getActivity(), Uri.parse(managePlayStoreSubscriptionsUrl))
    }

    override suspend fun bindIcon(imageView: AppCompatImageView, tintColor: Int?) = style.bindIcon(imageView, tintColor)
    override suspend fun bindTitle(textView: TextView) = style.bindTitle(textView)
    override fun getEngagementName(): String = "manage_subscription"

    companion object {
        private const val managePlayStoreSubscriptionsUrl =
            "https://help.example/hc/en-us/articles/360027787591-How-do-I-cancel-the-Premium-Subscription-"
    }
}
