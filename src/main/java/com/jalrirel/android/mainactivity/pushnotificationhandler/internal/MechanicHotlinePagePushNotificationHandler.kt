/*
 * Opens the mechanic hotline screen for an FMH_PAGE push, gated on premium access. onReceived
 * reads the premium status from billing. Premium users get MechanicHotlineActivity straight away.
 * Others are first sent to the premium sell page for the hotline feature and reach the hotline
 * only if the sell page's result code shows they subscribed. Both launches pass PUSH_NOTIFICATION
 * as the flow.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageForPush
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotification.Type
import com.jalrirel.android.pushnotificationapi.PushNotification.Type.FMH_PAGE
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import com.squareup.moshi.Moshi

internal class MechanicHotlinePagePushNotificationHandler(
    private val billing: AppBilling,
    private val logger: Logger,
    private val moshi: Moshi,
) : NotificationHandler() {
    override val typeHandled: Type get() = FMH_PAGE

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        val premiumStatus = billing.getUserPremiumStatus()
        val activityLauncher = activity.activityLauncher

        if (premiumStatus.hasPremiumAccess) {
            MechanicHotlineActivity.launch(
                context = activity,
                flow = PremiumSellEntryPoint.PUSH_NOTIFICATION,
            )
        } else {
            logger.i("FMH Page push sent to non-premium customer")

            val sellPage = activity.getPremiumSellPageForPush(moshi, PremiumFeature.HOTLINE)

            // Suspends until the sell page finishes; its result code is the only signal of whether
            // a subscription happened.
            val subResultCode = activityLauncher.launch(sellPage)

            // If the user leaves without subscribing, nothing further is launched and the push is
            // dropped.
            if (subResultCode.didSubscribeFromSellPage()) {
                MechanicHotlineActivity.launch(
                    context = activity,
                    flow = PremiumSellEntryPoint.PUSH_NOTIFICATION,
                )
            }
        }
    }
}
