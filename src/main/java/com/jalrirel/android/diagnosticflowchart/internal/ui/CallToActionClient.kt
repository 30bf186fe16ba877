/*
 * Routes the two call-to-action buttons on the flowchart screens. Finding a mechanic opens the
 * mechanic search for the vehicle named in the activity args, tagged with the flowchart entry
 * flow. The hotline goes through the paywall client first. QuestionView and FinalAnswerView obtain
 * this client through bindPresenter.
 */
package com.jalrirel.android.diagnosticflowchart.internal.ui

import android.content.Context
import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.diagnosticflowchart.internal.data.ActivityArgs
import com.jalrirel.android.findmechanic.FindMechanicEngagement
import com.jalrirel.android.findmechanic.ui.FindMechanicActivity
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.SellPageRequest

class CallToActionClient(
    val args: ActivityArgs,
    val hotlineLauncher: MechanicHotlineLauncher,
    val paywallClient: PaywallClient
) {

    fun findMechanicClicked(context: Context) {
        FindMechanicActivity.start(
            context,
            args.vehicldId,
            FindMechanicEngagement.EntryFlow.FLOWCHART
        )
    }

    fun mechanicHotlineClicked() {
        val premiumFlow = PremiumEngagement.PremiumFlow.DIAGNOSTIC_FLOWCHART
        val engagement = SellPageRequest.EngagementBloat(
            premiumFlow,
            PremiumFeature.HOTLINE,
            null
        )
        // The call launch is handed to the paywall client as a block instead of being made
        // directly. The same premium flow value tags both the sell-page request and the launch.
        paywallClient.runWithDefaultPaywall(engagement) {
            hotlineLauncher.launchCallMechanic(premiumFlow)
        }
    }
}
