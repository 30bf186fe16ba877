/*
 * Reports account progress UI activity to Mixpanel: one call records the progress bar page being
 * viewed, and another records a click on a progress item.
 */
package com.jalrirel.android.accountprogress.internal

import com.jalrirel.android.accountprogress.ProgressItem
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal class AccountProgressTracker(
    private val mixpanel: Mixpanel
) {

    fun progressItemSelectPageViewed() {
        mixpanel.trackViewedPage("onboarding progress bar")
    }

    fun progressItemSelected(progressItem: ProgressItem) {
        mixpanel.trackEvent("progress bar item clicked") {
            // The clicked item is identified in the event only by its engagementName.
            put("item name", progressItem.engagementName)
        }
    }
}
