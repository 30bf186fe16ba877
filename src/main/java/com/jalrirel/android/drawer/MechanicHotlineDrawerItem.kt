/*
 * Defines the side-menu entry for calling a mechanic, with its title and icon supplied by a static
 * style delegate. A click goes through the default paywall for the hotline feature, and the
 * launcher call is handed to the paywall as a lambda instead of being invoked directly.
 */
package com.jalrirel.android.drawer

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.runWithDefaultPaywall
import com.jalrirel.two.R

class MechanicHotlineDrawerItem(
    private val launcher: MechanicHotlineLauncher,
    private val paywallClient: PaywallClient,
) : DrawerItem, DrawerItemStyle by StaticAssetDrawerItemStyle(
    R.string.call_mechanic_drawer_id,
    R.drawable.call_mechanic_drawer_icon,
) {

    /**
     * The same SIDE_MENU entry point tags both the paywall engagement and the launch; the cast to
     * BaseActivity throws if mai is not a BaseActivity.
     */
    override suspend fun onClick(mai: MainActivityInterface) {
        val point = PremiumSellEntryPoint.SIDE_MENU
        paywallClient.runWithDefaultPaywall(
            mai.activity,
            EngagementBloat(point, PremiumFeature.HOTLINE, null),
            { launcher.launchCallMechanic(mai as BaseActivity, point) }
        )
    }

    override fun getEngagementName(): String = "call_mechanic"
}
