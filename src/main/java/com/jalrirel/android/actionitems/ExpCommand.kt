/*
 * Handles the expiration-recovery action item: only users whose premium has expired get a regular
 * checkout for the default expiration SKU.
 */
package com.jalrirel.android.actionitems

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.premiumbilling.GooglePremiumSku
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint

class ExpCommand(private val billing: AppBilling) : ActionItemCommand {

    override val itemType: ActionItem.ItemType = ActionItem.ItemType.EXPIRATION_RECOVERY

    override suspend fun start(activity: MainActivity) {
        val user = billing.getUserPremiumStatus()
        // Any status other than Expired returns without starting checkout.
        if (user !is UserPremiumStatus.Expired) return
        val sku = GooglePremiumSku.defaultExp().skuString
        billing.startRegularCheckout(activity, sku, fLowString)
    }

    /**
     * The flow label is "exp_" followed by the engagement name of the action-item entry point,
     * built the same way as in the ARR command.
     */
    private val fLowString
        get() = "exp_${PremiumSellEntryPoint.ACTION_ITEM.engagementName}"
}
