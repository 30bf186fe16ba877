/*
 * Builds the RevenueCat configuration from the app's revenuecat_api_key string resource and uses
 * the current session user's universalUuid as the app user ID.
 */
package com.jalrirel.android.revenuecat.internal

import android.content.Context

import com.jalrirel.android.revenuecat.R
import com.jalrirel.android.session.SessionClient
import com.revenuecat.purchases.PurchasesConfiguration

fun SessionClient.getPurchasesConfiguration(context: Context): PurchasesConfiguration {
    return with(PurchasesConfiguration.Builder(context, context.getRevCatApiKey())) {
        appUserID(requireSession().user.universalUuid)
        build()
    }
}

private fun Context.getRevCatApiKey(): String = getString(R.string.revenuecat_api_key)
