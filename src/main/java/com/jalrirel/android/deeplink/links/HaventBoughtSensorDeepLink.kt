/*
 * Deep link that opens an external web page about getting a sensor, offered only when the
 * onboarding flags allow it; shouldFire and launch both ignore the incoming data map.
 */
package com.jalrirel.android.deeplink.links

import android.net.Uri
import com.jalrirel.android.deeplink.DeepLink
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.utils.BrowserLauncher

class HaventBoughtSensorDeepLink(
    private val flags: SensorOnBoardingFlags,
    private val browserLauncher: BrowserLauncher,
) : DeepLink {
    override suspend fun launch(activity: MainActivity, data: Map<String, Any?>) {
        browserLauncher.launch(activity, getUri())
    }

    override suspend fun shouldFire(data: Map<String, Any?>): Boolean {
        return flags.shouldShowHaventBought()
    }

    /**
     * The target is a fixed address that is parsed again on each launch.
     */
    private fun getUri(): Uri {
        return Uri.parse("https://www.carshop.example/resources/get-sensor")
    }

    override fun getEngagementName() = "buy_sensor"

    companion object
}
