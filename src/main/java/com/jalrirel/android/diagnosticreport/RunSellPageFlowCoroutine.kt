/*
 * Opens the premium sell page for a given entry point and feature and takes back its result. If
 * the result shows a subscription, the function refreshes premium state and then runs the caller's
 * action.
 */
package com.jalrirel.android.diagnosticreport

import android.content.Context
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent

public suspend fun DiagnosticReportActivity.runSellPageFlowCoroutine(
    context: Context,
    premiumSellEntryPoint: PremiumSellEntryPoint,
    premiumFeature: PremiumFeature,
    afterSubscribeAction: () -> Unit,
) {
    val intent =
        context.getPremiumSellPageIntent(
            EngagementBloat(premiumSellEntryPoint, premiumFeature),
            moshi,
        )
    val result = activityLauncher.launch(intent)
    // When the page ends without a subscription, neither the reload nor the callback runs.
    if (result.didSubscribeFromSellPage()) {
        premiumViewModel.reloadPremiumState()
        afterSubscribeAction()
    }
}
