/*
 * Handles WINBACK_FLOW items by starting a checkout for the SKU of the user's current
 * subscription. It does this only while the premium status reports isArr; for any other status it
 * does nothing.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItemCommand
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.appbilling.requireSub
import com.jalrirel.android.appbilling.startArrCheckout
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint

class ArrCommand(private val billing: AppBilling) : ActionItemCommand {
    override val itemType = ActionItem.ItemType.WINBACK_FLOW

    override suspend fun start(activity: MainActivity) {
        val premiumStatus = billing.getUserPremiumStatus()
        // Any other status ends the call here, so requireSub is never called and no checkout
        // opens.
        if (!premiumStatus.isArr) return

        billing.startArrCheckout(activity, premiumStatus.requireSub().sku, getFLowString())
    }

    /**
     * The flow tag is "arr_" followed by the engagement name of the ACTION_ITEM entry point.
     */
    private fun getFLowString(): String = "arr_" + PremiumSellEntryPoint.ACTION_ITEM.engagementName
}
