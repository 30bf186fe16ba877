/*
 * Defines the side-menu entry for calling a mechanic, which either starts the call or shows the
 * premium sell page depending on the user's premium status. The status is fetched from billing on
 * each click, so a change in subscription takes effect the next time the item is tapped. Title and
 * icon come from constant assets via StaticAssetDrawerItemStyle.
 */
package com.jalrirel.android.optionsdrawer

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

class MechanicHotlineDrawerItem(
    private val launcher: MechanicHotlineLauncher,
    private val billing: AppBilling,
    private val moshi: Moshi
) : DrawerItem, DrawerItemStyle {
    private val style =
        StaticAssetDrawerItemStyle(R.string.call_mechanic_drawer_id, R.drawable.call_mechanic_drawer_icon)

    override suspend fun onClick(activity: MainActivityInterface) {
        // Side menu is the entry point reported to both the sell page and the hotline launcher.
        // The engagement data names the hotline as the feature being sold and passes null for its
        // last argument.
        val entryPoint = PremiumSellEntryPoint.SIDE_MENU
        val bloat = EngagementBloat(entryPoint, PremiumFeature.HOTLINE, null)
        val context: Context = activity.getActivity()
        val contractLauncher = activity.getActivityLauncher()
        val status = getUserPremiumStatus(billing)
        // Users without premium access are sent to the sell page instead of the hotline
        if (!status.hasPremiumAccess) {
            launchSellPage(context, contractLauncher, status, bloat, moshi)
        } else {
            launcher.launchCallMechanic(activity.getActivity(), entryPoint)
        }
    }

    override suspend fun bindIcon(imageView: AppCompatImageView, tintColor: Int?) = style.bindIcon(imageView, tintColor)
    override suspend fun bindTitle(textView: TextView) = style.bindTitle(textView)
    override fun getEngagementName(): String = "call_mechanic"
}
