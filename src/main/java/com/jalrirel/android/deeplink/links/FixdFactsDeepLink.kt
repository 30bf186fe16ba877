/*
 * Handles the "facts" deep link by scrolling the main activity to its FACTS page. It reports its
 * path as the engagement name and ignores the link data.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface

class FixdFactsDeepLink : SimplePathCheckDeepLink("facts") {

    override fun getEngagementName(): String = path

    override suspend fun launch(activity: MainActivity, data: Map<String, Any>) {
        activity.scrollToPage(MainActivityInterface.MainPage.FACTS)
    }
}
