/*
 * Handles AI_MECHANIC pushes by opening the AI Mechanic screen. Premium users go there directly.
 * Other users first see a premium sell page built for this feature, and the screen opens only when
 * that page's result shows they subscribed.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageForPush
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.repairtools.aimechanic.AiMechanicActivity
import com.squareup.moshi.Moshi

class AiMechanicNotificationHandler(
    private val billing: AppBilling,
    private val logger: Logger,
    private val moshi: Moshi,
) : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        val status = billing.getUserPremiumStatus()
        // The launcher is taken up front and reused for the sell page, whose result decides the
        // next step.
        val launcher = activity.activityLauncher

        if (status.hasPremiumAccess) {
            AiMechanicActivity.launch(activity)
        } else {
            logger.i("AI Mechanic push sent to non-premium customer")

            // Show the premium sell page and open the feature only if the user subscribed there
            val pageIntent = activity.getPremiumSellPageForPush(moshi, PremiumFeature.AI_MECHANIC)
            // The returned result is checked right away, so the feature opens only after the sell
            // page reports a subscription. Closing the page without subscribing leaves the user on
            // the main screen.
            val result = launcher.launch(pageIntent)
            if (result.didSubscribeFromSellPage()) {
                AiMechanicActivity.launch(activity)
            }
        }
    }

    override val typeHandled: PushNotification.Type
        get() = PushNotification.Type.AI_MECHANIC
}
