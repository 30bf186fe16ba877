/*
 * Logs a Mixpanel page-view event, keyed by the page's engagement name, each time onSelected runs;
 * the context argument is not used.
 */
package com.jalrirel.android.main.mainpager

import android.content.Context
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mainactivity.MainActivityInterface.MainPage
import com.jalrirel.android.mixpanel.Mixpanel

class EngagementPagerListener(
    private val mixpanel: Mixpanel
) : MainPagerFragment.MainPageSelectedListener {

    override suspend fun onSelected(context: Context, mainPage: MainPage) {
        mixpanel.trackViewedPage(mainPage.engagementName)
    }

    override val tag = "Main Pager Engagement"
}
