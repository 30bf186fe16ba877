/*
 * Picks the single most relevant subscription from a list and maps it to a premium status, and
 * tests whether a subscription's SKU counts as premium.
 */
@file:JvmName("ExtensionsKt")

package com.jalrirel.android.premiumbilling.internal

import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.premiumbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.UserPremiumStatus

private fun getHighestPrioritySub(list: List<Subscription>): Subscription {
    // Entitled subscriptions rank first, then renewing ones, then the latest purchase date, so an
    // expired but renewing subscription still ranks below any entitled one.
    val comparator1 = compareByDescending<Subscription> { it.isEntitled }
        .thenByDescending { it.willRenew }
        .thenByDescending { it.purchaseDate }

    return list.sortedWith(comparator1).first()
}

internal fun Subscription.isPremium(): Boolean {
    return GooglePremiumSku.doesAnyMatch(sku) ||
        sku.contains("premium", ignoreCase = true)
}

fun List<Subscription>.resolvePremiumStatus(): UserPremiumStatus {
    val subs = this
    // Returned early because getHighestPrioritySub calls first(), which throws on an empty list.
    if (subs.isEmpty()) return UserPremiumStatus.NoSubscriptions
    val sub = getHighestPrioritySub(subs)

    return if (sub.isEntitled) {
        UserPremiumStatus.Active(sub)
    } else {
        UserPremiumStatus.Expired(sub)
    }
}
