/*
 * Decides whether a subscription counts as premium by inspecting only its SKU.
 */
package com.jalrirel.android.billing

import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.basepremium.PremiumGoogleSkus

interface PremiumVerifier {
    fun isSubscriptionPremium(subscription: Subscription): Boolean
    
    class Impl : PremiumVerifier {
        override fun isSubscriptionPremium(subscription: Subscription): Boolean {
            val sku = subscription.sku
            // True for a SKU that PremiumGoogleSkus accepts, or for any SKU containing "premium"
            // in any letter case, such as "gold_PREMIUM_1m".
            return PremiumGoogleSkus.isValidPremiumAtAll(sku) || sku.contains("premium", true)
        }
    }
}
