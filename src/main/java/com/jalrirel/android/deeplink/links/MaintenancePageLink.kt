/*
 * Deep link that scrolls the main activity to its maintenance page when the superclass path check
 * matches.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface

class MaintenancePageLink : SimplePathCheckDeepLink("maintenance_page") {
    override suspend fun launch(activity: MainActivity, data: Map<String, Any?>) {
        activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
    }

    /**
     * The engagement name reuses the matched path, so both read maintenance_page.
     */
    override fun getEngagementName(): String = path
}
