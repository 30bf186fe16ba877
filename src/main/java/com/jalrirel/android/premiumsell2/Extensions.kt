/*
 * Runs one sell-page round trip: it picks a UI type and a checkout strategy from the premium
 * status, builds the launch intent, suspends on the launcher until the page returns, and turns
 * that result into a Boolean. When the strategy is ExpOneTap and the result is true, it also opens
 * the post-winback page through the same launcher before returning.
 */
package com.jalrirel.android.premiumsell2

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumsell2.internal.CheckoutStrat
import com.jalrirel.android.premiumsell2.internal.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell2.internal.getCheckoutStrat
import com.jalrirel.android.premiumsell2.internal.getSellPageLaunchIntent
import com.jalrirel.android.premiumsell2.internal.getUIType
import com.jalrirel.android.premiumsell2.internal.goToPostWinbackPage
import com.squareup.moshi.Moshi

/**
 * Launches the Premium Sell Page
 *
 * @return Boolean indicating if the user successfully purchased a subscription
 * */
public suspend fun Context.launchSellPage(
    launcher: CoroutineContractLauncher<Intent, ActivityResult>,
    status: UserPremiumStatus,
    bloat: EngagementBloat,
    moshi: Moshi,
): Boolean {
    val uiType = getUIType(status, bloat)
    val stratId = getCheckoutStrat(status)
    val intent = getSellPageLaunchIntent(this, bloat, uiType, stratId, moshi)
    return didSubscribeFromSellPage(launcher.launch(intent))
        .also {
            // also leaves the returned Boolean unchanged; the extra page opens only after
            // didSubscribeFromSellPage reports true.
            if (stratId is CheckoutStrat.ExpOneTap && it) {
                goToPostWinbackPage(this, launcher)
            }
        }
}
