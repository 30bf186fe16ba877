/*
 * Premium helpers on AppBilling. getUserPremiumStatus loads the user's subscriptions, keeps only
 * those that isPremium accepts, and lets resolvePremiumStatus reduce them to one status. The two
 * checkout helpers pass GooglePremiumSku's default SKU string to the matching checkout call.
 */
package com.jalrirel.android.premiumbilling

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.premiumbilling.internal.isPremium
import com.jalrirel.android.premiumbilling.internal.resolvePremiumStatus
import com.jalrirel.android.appbilling.UserPremiumStatus

suspend fun AppBilling.getUserPremiumStatus(): UserPremiumStatus {
    // An empty filtered list is still passed on, so the no-premium case is decided inside
    // resolvePremiumStatus.
    val premiumSubscriptions = loadUserSubscriptions().filter { sub -> sub.isPremium() }
    return premiumSubscriptions.resolvePremiumStatus()
}

suspend fun AppBilling.startArrCheckout(
    mainActivity: BaseActivity,
    vehicleId: String,
    serviceCenterId: String,
) = startUpgradeCheckout(
    mainActivity,
    GooglePremiumSku.defaultArr().skuString,
    vehicleId,
    serviceCenterId,
)

suspend fun AppBilling.startYearlyPremiumCheckout(
    mainActivity: BaseActivity,
    vehicleId: String,
) = startRegularCheckout(
    mainActivity,
    GooglePremiumSku.defaultYearly().skuString,
    vehicleId,
)
