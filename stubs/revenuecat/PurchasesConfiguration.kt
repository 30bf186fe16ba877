// Stand-in for the RevenueCat 5.x configuration API (PurchasesConfiguration, BillingFeature,
// Purchases.configure(configuration), Purchases.canMakePayments), which the code calls and which
// the only served RevenueCat (4.0.2) lacks: each forwards to the 4.0.2 call that does the same.
package com.revenuecat.purchases

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.revenuecat.purchases.interfaces.Callback

class PurchasesConfiguration private constructor(
    val context: Context,
    val apiKey: String,
    val appUserID: String?,
) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null
        fun appUserID(appUserID: String?) = apply { this.appUserID = appUserID }
        fun build() = PurchasesConfiguration(context, apiKey, appUserID)
    }
}

enum class BillingFeature(val playBillingClientName: String) {
    SUBSCRIPTIONS(BillingClient.FeatureType.SUBSCRIPTIONS),
}

fun Purchases.Companion.configure(configuration: PurchasesConfiguration): Purchases =
    configure(configuration.context, configuration.apiKey, configuration.appUserID)

/** True when billing is supported and every feature asked for is. */
fun Purchases.Companion.canMakePayments(context: Context, features: List<BillingFeature>, callback: Callback<Boolean>) {
    isBillingSupported(context, object : Callback<Boolean> {
        override fun onReceived(result: Boolean) = checkFeatures(context, if (result) features else null, callback)
    })
}

private fun checkFeatures(context: Context, features: List<BillingFeature>?, callback: Callback<Boolean>) {
    val feature = features?.firstOrNull()
    if (feature == null) return callback.onReceived(features != null)
    Purchases.isFeatureSupported(feature.playBillingClientName, context, object : Callback<Boolean> {
        override fun onReceived(result: Boolean) = checkFeatures(context, if (result) features.drop(1) else null, callback)
    })
}
