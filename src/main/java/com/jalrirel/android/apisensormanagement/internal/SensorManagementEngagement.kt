/*
 * Reports to Mixpanel that the "My Sensors" page was viewed, using the injected client.
 */
package com.jalrirel.android.apisensormanagement.internal

import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel

internal class SensorManagementEngagement(private val mixpanel: Mixpanel) {
    fun viewedMySensorsPage() = mixpanel.trackViewedPage("My Sensors")
}
