/*
 * Supplies Features, exposing cachedFeatures from a LateVariable seeded with a locale-based
 * fallback. The fallback is rebuilt from the current locale on every read. A US locale gets in-app
 * parts buying and the isUS arguments set to true. Any other locale gets Link(buyPartsLink) with
 * those arguments false.
 */
package com.jalrirel.android.features

import android.net.Uri
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.extensions.isUs
import com.jalrirel.android.framework.LateVariable
import com.jalrirel.android.utils.CurrentLocaleProvider

class FixdFeaturesRepository(
        private val buyPartsLink: Uri,
        private val appBilling: AppBilling,
        private val currentLocaleProvider: CurrentLocaleProvider
) : FeaturesRepository {
    /**
     * Seeded once at construction; fallbackFeatures reads only constructor parameters, so it can
     * run before the later declarations.
     */
    private val featuresVariable = LateVariable(fallbackFeatures)

    override val cachedFeatures: Features
        get() = featuresVariable.value

    val fallbackFeatures: Features
        get() {
            val buyPartsState = if (isUS) {
                Features.BuyPartsState.InApp
            } else {
                Features.BuyPartsState.Link(buyPartsLink)
            }
            return Features(
                    buyPartsState,
                    isUS,
                    isUS,
                    true,
                    isUS,
                    true,
                    true,
                    false,
                    true
            )
        }

    val isUS get() = currentLocaleProvider.currentLocale.isUs()
}
