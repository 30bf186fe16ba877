/*
 * Provides a drawer entry whose label and icon come from fixed resources and which opens a support
 * article about managing the premium subscription when tapped. It reports a fixed engagement name
 * and passes the host activity to the injected browser launcher.
 */
package com.jalrirel.android.drawer

import android.net.Uri
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

/**
 * Launches an external browser to a webpage that explains how to manage the user's premium subscription.
 */
internal class ManageSubscriptionDrawerItem(private val browserLauncher: BrowserLauncher) : DrawerItem,
    DrawerItemStyle by StaticAssetDrawerItemStyle(
        stringRes = R.string.fixd_manage_premium_subscription,
        drawableRes = R.drawable.premium_shield
    ) {

    companion object

    override val engagementName: String
        get() = "manage_subscription"

    /**
     * The activity interface is unwrapped to its underlying activity before it is given to the
     * launcher.
     */
    override suspend fun onClick(activity: MainActivityInterface) {
        browserLauncher.launch(
            activity.activity,
            Uri.parse("https://support.example/articles/how-to-cancel-the-premium-subscription")
        )
    }
}
