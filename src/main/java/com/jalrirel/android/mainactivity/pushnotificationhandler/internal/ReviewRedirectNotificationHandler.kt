/*
 * Handles a review-redirect push by requesting a Play Store review and passing in the injected
 * browser launcher. The push contents are not read, and unlike the page-scroll handlers it moves
 * the main activity to no page.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.review.requestPlayStoreReview
import com.jalrirel.android.utils.BrowserLauncher

internal class ReviewRedirectNotificationHandler(
    private val browserLauncher: BrowserLauncher,
) : NotificationHandler() {

    override val typeHandled = PushNotification.Type.REVIEW_REDIRECT

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        requestPlayStoreReview(activity, browserLauncher)
    }
}
