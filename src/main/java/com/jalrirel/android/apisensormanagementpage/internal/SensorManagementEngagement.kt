/*
 * Sends a viewed-page event titled "My Sensors" through the injected Mixpanel instance.
 */
package com.jalrirel.android.apisensormanagementpage.internal

import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel

internal class SensorManagementEngagement(private val mixpanel: Mixpanel)
{
    fun viewedMySensorsPage() = mixpanel.trackViewedPage("My Sensors")
}
