/*
 * Derives a user's premium status from AppBilling and adds helpers that classify that status or
 * remap an offer's SKU. userPremiumStatus checks its sources in a fixed order: an enabled premium
 * override wins, then pro users, and only after those the user's premium subscriptions. isArr and
 * isExpr read the resulting status.
 */
package com.jalrirel.android.appbilling

import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.internal.isPremium
import com.jalrirel.android.appbilling.internal.resolvePremiumStatus
import com.jalrirel.android.debugmode.debug.PremiumOverride
import com.jalrirel.android.appbilling.UserPremiumStatus
import java.time.LocalDate

@Suppress("unused")
suspend fun AppBilling.doesUserSupportPremium(): Boolean = areSubscriptionsSupported()

val UserPremiumStatus.hasPremiumAccess: Boolean
    get() = this is UserPremiumStatus.Active

val AppBilling.userPremiumStatus: UserPremiumStatus
    get() {
        val overrode = loadPremiumOverride()

        if (overrode.isEnabled) {
            return overrode.toUserStatus()
        }

        // pro users get a sample subscription that renews
        val isPro = isProUser()

        if (isPro) {
            // sample already renews; the copy replaces its empty sku with pro, so isArr is false
            // for pro users.
            val sub = Subscription.sample().copy(
                sku = "pro",
                willRenew = true
            )
            return UserPremiumStatus.Active(sub)
        }

        // otherwise resolve the status from the user's premium subscriptions
        val subs = loadUserSubscriptions().filter { it.isPremium }
        return subs.resolvePremiumStatus()
    }

@Suppress("unused")
val UserPremiumStatus.isArr: Boolean
    get() = this is UserPremiumStatus.Active && isArrEligible

val UserPremiumStatus.isExpr: Boolean
    get() = this is UserPremiumStatus.Expired

fun isBlackFridaySale(): Boolean {
    val today = LocalDate.now()
    val start = LocalDate.of(2023, 11, 22)
    val end = LocalDate.of(2023, 12, 2)

    // Both comparisons are strict, so the start and end days themselves return false.
    return today.isAfter(start) && today.isBefore(end)
}

// keeps the default monthly SKU, any other SKU becomes the default yearly one
fun SubForSale.toNonWinback(): SubForSale {

    val def = GooglePremiumSku.defaultMonthly()
    if (sku == def.skuString) return this

    // Only the sku changes; every other field, introductoryPrice included, is carried over.
    return SubForSale(
        identifier,
        GooglePremiumSku.defaultYearly().skuString,
        price,
        subscriptionPeriod,
        freeTrialPeriod,
        introductoryPrice,
    )
}

private fun PremiumOverride.toUserStatus(): UserPremiumStatus {
    val sub = Subscription.sample()

    return when (this) {
        PremiumOverride.Subscribed -> UserPremiumStatus.Active(sub)
        PremiumOverride.Unsubscribed -> UserPremiumStatus.NoSubscriptions
        PremiumOverride.Disabled -> UserPremiumStatus.NoSubscriptions
        PremiumOverride.Arr -> UserPremiumStatus.Active(sub.copy(willRenew = false))
        PremiumOverride.Expired -> UserPremiumStatus.Expired(sub)
    }
}

private val UserPremiumStatus.Active.isArrEligible: Boolean
    get() = !sub.willRenew
