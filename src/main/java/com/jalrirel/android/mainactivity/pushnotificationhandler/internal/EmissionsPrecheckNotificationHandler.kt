/*
 * Handles EMISSIONS_PRECHECK pushes by starting the emissions precheck screen. Premium users get
 * it at once. Other users first see the premium sell page built for this feature, and the screen
 * starts only if that page's result shows they subscribed.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.emissionsprecheck.EmissionsPrecheckActivity
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageForPush
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.squareup.moshi.Moshi

class EmissionsPrecheckNotificationHandler(
    private val billing: AppBilling,
    private val logger: Logger,
    private val moshi: Moshi,
) : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        val status = billing.getUserPremiumStatus()
        val launcher = activity.activityLauncher
        // The intent is built once, before the branch, so the premium path and the
        // after-subscription path start the same intent.
        val intent = EmissionsPrecheckActivity.getLaunchIntent(activity)
        if (status.hasPremiumAccess) {
            activity.startActivity(intent)
        } else {
            logger.i("Emissions precheck push sent to non-premium customer")
            // Show the premium sell page and open the feature only if the user subscribed there
            val pageIntent = activity.getPremiumSellPageForPush(moshi, PremiumFeature.EMISSIONS_PRECHECK)
            // The sell page's result is checked as soon as it returns. A user who leaves without
            // subscribing never reaches the precheck screen, and the log line above has already
            // been written either way.
            val result = launcher.launch(pageIntent)
            if (result.didSubscribeFromSellPage()) {
                activity.startActivity(intent)
            }
        }
    }

    override val typeHandled: PushNotification.Type
        get() = PushNotification.Type.EMISSIONS_PRECHECK
}
