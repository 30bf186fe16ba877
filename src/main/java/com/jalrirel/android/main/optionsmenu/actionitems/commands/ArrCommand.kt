/*
 * Action item command for the WINBACK_FLOW type. It looks up the user's premium subscription
 * through the billing wrapper and starts the ARR checkout for that subscription's sku, but only
 * when isArr is true for it.
 */
package com.jalrirel.android.main.optionsmenu.actionitems.commands

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.billing.AppBillingPremiumWrapper
import com.jalrirel.android.billing.isArr
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.optionsmenu.actionitems.ActionItemsClient

class ArrCommand(
        private val premiumBilling: AppBillingPremiumWrapper
) : ActionItemsClient.ActionItemCommand {

    override val itemType: ActionItem.ItemType
        get() = ActionItem.ItemType.WINBACK_FLOW

    override suspend fun start(activity: MainActivity) {
        // With no premium subscription, the command returns without doing anything.
        val subscription =
                premiumBilling.getAnyPremiumSubscription() ?: return

        if (subscription.isArr()) {
            premiumBilling.startArrCheckout(
                    activity,
                    subscription.sku
            )
        }
    }
}
