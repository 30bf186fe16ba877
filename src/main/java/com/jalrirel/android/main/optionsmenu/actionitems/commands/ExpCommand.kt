/*
 * Action item command for EXPIRATION_RECOVERY. It fetches any premium subscription and starts the
 * expiration checkout from the activity only when isExp holds for it.
 */
package com.jalrirel.android.main.optionsmenu.actionitems.commands

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.billing.AppBillingPremiumWrapper
import com.jalrirel.android.billing.isExp
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.optionsmenu.actionitems.ActionItemsClient

class ExpCommand(
    private val premiumBilling : AppBillingPremiumWrapper,
) : ActionItemsClient.ActionItemCommand {

    override val itemType: ActionItem.ItemType
        get() = ActionItem.ItemType.EXPIRATION_RECOVERY

    override suspend fun start(activity: MainActivity) {
        // A null subscription ends the command silently; unlike the ARR command, this checkout
        // call takes no sku.
        val subscription
                = premiumBilling.getAnyPremiumSubscription() ?: return

        if (subscription.isExp()) {
            premiumBilling.startExpCheckout(activity)
        }
    }
}
