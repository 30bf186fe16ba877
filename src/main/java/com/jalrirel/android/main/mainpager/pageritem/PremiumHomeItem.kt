/*
 * Premium home tab. Its badge shows 1 until SeenPremiumHomeStore reports a visit. After that it
 * shows 1 only when billing reports an Expired status, otherwise none.
 */
package com.jalrirel.android.main.mainpager.pageritem

import android.content.Context

import androidx.fragment.app.Fragment

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.main.mainpager.SeenPremiumHomeStore
import com.jalrirel.android.mainactivity.interfaces.ManagesPager
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.premiumhome.PremiumHomeFragment
import com.jalrirel.two.R

class PremiumHomeItem(
    private val applicationContext: Context,
    private val billing: AppBilling
) : MainPagerItem() {

    /**
     * A new store over the application context is made on each access.
     */
    private val store get() = SeenPremiumHomeStore(applicationContext)

    override val page: ManagesPager.MainPage
        get() = ManagesPager.MainPage.PREMIUM_HOME

    override val titleRes: Int get() = R.string.premium_main_pager_icon_title

    override val iconRes: Int get() = R.drawable.premium_shield

    override val fragment: Fragment get() = PremiumHomeFragment.newInstance()

    override suspend fun getBadgeCount(): Int? {
        // Billing is queried only after the first visit. Before that the badge is 1 whatever the
        // premium status.
        return if (!store.hasVisitedBefore()) {
            1
        } else {
            val status = billing.getUserPremiumStatus()
            when (status) {
                is UserPremiumStatus.Expired -> 1
                else -> null
            }
        }
    }
}
