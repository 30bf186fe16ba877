/*
 * Deep link for the premium subscriptions path that scrolls the main activity to its premium home
 * page, with no premium or vehicle check.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface

class PremiumHomeDeepLink : SimplePathCheckDeepLink("/app/subscriptions/fixd_premium") {
    override suspend fun launch(activity: MainActivity, data: Map<String, Any?>) {
        activity.scrollToPage(MainActivityInterface.MainPage.PREMIUM_HOME)
    }

    override fun getEngagementName() = "fixd_premium"
}
