/*
 * Action item command for NEW_ISSUE that puts the mechanic hotline behind the default paywall.
 * start hands the paywall client the engagement data and a callback that launches the hotline
 * call.
 */
package com.jalrirel.android.main.optionsmenu.actionitems.commands

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.optionsmenu.actionitems.ActionItemsClient
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.SellPageRequest

class NewIssueCommand(
    private val paywallClient: PaywallClient,
    private val hotlineLauncher: MechanicHotlineLauncher
) : ActionItemsClient.ActionItemCommand {

    override val itemType: ActionItem.ItemType
        get() = ActionItem.ItemType.NEW_ISSUE

    /**
     * Built once per command; its flow, ACTION_ITEM, is reused when launching the hotline, so the
     * paywall and the hotline get the same entry flow, and HOTLINE names the feature for the
     * paywall.
     */
    private val engagementBloat =
        SellPageRequest.EngagementBloat(
            PremiumEngagement.PremiumFlow.ACTION_ITEM,
            PremiumFeature.HOTLINE,
            null
        )

    private fun goToHotline() {
        hotlineLauncher.launchCallMechanic(engagementBloat.flow)
    }

    override suspend fun start(activity: MainActivity) {
        // The paywall client decides whether the callback runs; the activity argument is not used
        // here.
        paywallClient.runWithDefaultPaywallAsync(engagementBloat) {
            goToHotline()
        }
    }
}
