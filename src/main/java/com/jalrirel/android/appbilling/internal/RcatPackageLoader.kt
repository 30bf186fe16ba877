/*
 * Finds the RevenueCat package whose product sku matches the given one within the current
 * offering. It returns null when fetching the offering fails, when the offering has no package
 * list, or when nothing matches.
 */
package com.jalrirel.android.appbilling.internal

import com.jalrirel.android.revenuecat.RevenueCatBilling
import com.revenuecat.purchases.Package

internal interface RcatPackageLoader {
    suspend fun getBySku(sku: String): Package?
    class Impl(
        private val rcat: RevenueCatBilling
    ) : RcatPackageLoader {
        override suspend fun getBySku(sku: String): Package? {
            val offering = rcat.getCurrentOffering()
                .payloadIfSuccessful
                ?: return null
            val packages = offering.availablePackages
                ?: return null
            // If several packages share the sku, the first one in the list is returned.
            return packages.find { it.getSku() == sku }
        }

        private fun Package.getSku(): String {
            return product.sku
        }
    }
}
