/*
 * Starts the ARR checkout for an action item, only for an active premium user marked ARR-eligible,
 * and reuses the SKU of their current subscription.
 */
package com.jalrirel.android.actionitems

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.premiumbilling.startArrCheckout
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint

class ArrCommand(private val billing: AppBilling) : ActionItemCommand {

    override val itemType: ActionItem.ItemType = ActionItem.ItemType.WINBACK_FLOW

    override suspend fun start(activity: MainActivity) {
        val user = billing.getUserPremiumStatus()
        // Any other status, or an active user who is not eligible, returns silently without
        // starting checkout.
        if (user !is UserPremiumStatus.Active) return
        if (!user.isArrEligible) return
        val sku = user.sub.sku
        billing.startArrCheckout(activity, sku, fLowString)
    }

    /**
     * The flow label is "arr_" followed by the engagement name of the action-item entry point.
     */
    private val fLowString
        get() = "arr_${PremiumSellEntryPoint.ACTION_ITEM.engagementName}"
}
