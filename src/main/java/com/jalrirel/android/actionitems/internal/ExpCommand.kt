/*
 * Handles EXPIRATION_RECOVERY items by sending a user whose premium status is Expired into a
 * regular checkout. The checkout uses the SKU string of GooglePremiumSku.defaultExp() and an
 * exp-prefixed flow tag.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItemCommand
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint

class ExpCommand(private val billing: AppBilling) : ActionItemCommand {
    override val itemType = ActionItem.ItemType.EXPIRATION_RECOVERY

    override suspend fun start(activity: MainActivity) {
        val premiumStatus = billing.getUserPremiumStatus()
        // Every status other than Expired, including an active premium, returns with no checkout.
        if (premiumStatus !is UserPremiumStatus.Expired) return

        billing.startRegularCheckout(activity, GooglePremiumSku.defaultExp().skuString, getFLowString())
    }

    /**
     * The tag is "exp_" plus the ACTION_ITEM engagement name, in the same form as the "arr_" tag
     * of the winback command.
     */
    private fun getFLowString(): String = "exp_" + PremiumSellEntryPoint.ACTION_ITEM.engagementName
}
