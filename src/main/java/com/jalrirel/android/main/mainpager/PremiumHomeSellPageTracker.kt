/*
 * Records a premium sell-page view when the premium home page is selected, labelled by the user's
 * subscription status. Each selection builds a fresh Tracker, which reads the status from billing
 * and sends at most one engagement event.
 */
package com.jalrirel.android.main.mainpager

import android.content.Context
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.premiumhome.internal.PremiumHomeEngagement

class PremiumHomeSellPageTracker(
    private val billing: AppBilling,
    private val engagement: PremiumHomeEngagement,
) : MainPagerFragment.MainPageSelectedListener {
    override val tag = "PremiumHomeSellPageTracker"

    override suspend fun onSelected(context: Context, mainPage: MainActivityInterface.MainPage) {
        // Selecting any other page does nothing, so only the premium home tab reaches billing.
        if (mainPage != MainActivityInterface.MainPage.PREMIUM_HOME) return
        getTracker().onPageSeen()
    }

    private fun getTracker() = Tracker(
        engagement = engagement,
        billing = billing
    )

    class Tracker(
        private val engagement: PremiumHomeEngagement,
        private val billing: AppBilling,
    ) {
        private fun trackUnsubscribed() {
            engagement.sawPremiumHomeSellPage("home_page")
            hasAlreadyTracked = true
        }

        private fun trackArr() {
            engagement.sawPremiumHomeSellPage("arr_home_page")
            hasAlreadyTracked = true
        }

        private fun trackExp() {
            engagement.sawPremiumHomeSellPage("exp_home_page")
            hasAlreadyTracked = true
        }

        // Set by every track method; once true, onPageSeen on this Tracker returns before querying
        // billing.
        private var hasAlreadyTracked = false
        suspend fun onPageSeen() {
            if (hasAlreadyTracked) return
            // Expired reports exp_home_page, NoSubscriptions reports home_page, and any other
            // status sends nothing.
            when (val status = billing.getUserPremiumStatus()) {
                is UserPremiumStatus.Active -> {
                    // An active subscription is reported only when isArr holds; other active
                    // subscriptions send no event.
                    if (status.isArr()) {
                        trackArr()
                    }
                }

                is UserPremiumStatus.Expired -> trackExp()
                UserPremiumStatus.NoSubscriptions -> trackUnsubscribed()
                else -> {}
            }
        }
    }

}
