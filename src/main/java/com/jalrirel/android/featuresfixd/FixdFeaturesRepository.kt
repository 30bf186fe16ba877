/*
 * Builds the app's Features value from the device locale. A United States locale gets in-app parts
 * buying, the mechanic finder, timeline prices and active recalls; any other locale gets the parts
 * link and those three flags off. The remaining flags are fixed, and cachedFeatures reads the
 * holder that was seeded with this set.
 */
package com.jalrirel.android.featuresfixd

import android.net.Uri
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.features.Features
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.LateVariable
import java.util.Locale

class FixdFeaturesRepository(
    private val buyPartsLink: Uri,
    private val appBilling: AppBilling,
    private val currentLocale: Locale,
) : FeaturesRepository {

    /**
     * Constructor properties are assigned before this initializer runs, so the locale and link are
     * already available here.
     */
    private val featuresVariable: LateVariable<Features> = LateVariable(getFallbackFeatures())

    private fun getFallbackFeatures(): Features {
        return Features(
            buyPartsState = if (isUS()) Features.BuyPartsState.InApp else Features.BuyPartsState.Link(
                buyPartsLink
            ),
            isFindMechanicOn = isUS(),
            shouldShowTimelinePrices = isUS(),
            isPremiumOn = true,
            isActiveRecallsOn = isUS(),
            canCreateAndEditVehicles = true,
            bluetoothScanningOn = true,
            sensorQrOn = false,
            showCodes = true,
        )
    }

    private fun isUS() = currentLocale.isUs()

    /**
     * Locale equality compares language, country, variant and script. For example, Locale("es",
     * "US") does not match, and only en_US counts.
     */
    private fun Locale.isUs() = this == Locale.US

    override val cachedFeatures: Features
        get() = featuresVariable.value
}
