/*
 * Gates an action behind the premium sell page. It first checks premium status through the
 * activity's billing. Only when access is missing does it build the sell-page intent with the
 * activity's Moshi and suspend on the activity's result launcher until the page returns.
 */
package com.jalrirel.android.mainactivity

import android.content.Context
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent

/**
 * Runs [afterSubscribeAction] right away for users with premium access; otherwise opens the
 * premium sell page and runs it only if the user subscribed there.
 */
suspend fun runSellPageFlowInlined(
    premiumSellEntryPoint: PremiumSellEntryPoint,
    premiumFeature: PremiumFeature?,
    activity: MainActivity,
    afterSubscribeAction: () -> Unit,
    context: Context,
) {
    // Built before the premium check, so it is created even when the action then runs at once and
    // the object goes unused.
    val bloat = EngagementBloat(
        premiumSellEntryPoint,
        premiumFeature,
    )
    // Premium users skip the sell page entirely and no intent is built.
    val hasPremiumAccess = activity.billing.userPremiumStatus.hasPremiumAccess
    if (hasPremiumAccess) {
        afterSubscribeAction()
        return
    }
    val intent = context.getPremiumSellPageIntent(
        bloat,
        activity.moshi
    )

    // Suspends the caller until the sell page finishes; if didSubscribeFromSellPage returns false,
    // the action is never run.
    val result = activity.activityLauncher.launch(intent)
    if (result.didSubscribeFromSellPage()) {
        afterSubscribeAction()
    }
}
