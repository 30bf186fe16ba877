/*
 * Deep link that moves the main activity to its premium home page, gated by the onboarding flag
 * for a sensor not yet received; the data map is unused.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.deeplink.DeepLink
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface

data class HaventReceivedSensorDeepLink(
    private val flags: SensorOnBoardingFlags,
) : DeepLink {
    override suspend fun launch(activity: MainActivity, data: Map<String, Any?>) {
        activity.scrollToPage(MainActivityInterface.MainPage.PREMIUM_HOME)
    }

    override suspend fun shouldFire(data: Map<String, Any?>): Boolean {
        return flags.shouldShowHaventReceived()
    }

    override fun getEngagementName(): String = "ripoff"
}
