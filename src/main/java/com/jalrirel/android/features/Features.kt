/*
 * Holds the app's set of feature flags as one immutable value. The buy-parts choice stays private
 * and is exposed only through derived flags, while the other switches are plain public properties.
 */
package com.jalrirel.android.features

import android.net.Uri

data class Features(
    private val buyPartsState: BuyPartsState,
    val isFindMechanicOn: Boolean,
    val shouldShowTimelinePrices: Boolean,
    val isPremiumOn: Boolean,
    val isActiveRecallsOn: Boolean,
    val canCreateAndEditVehicles: Boolean,
    val bluetoothScanningOn: Boolean,
    val sensorQrOn: Boolean,
    val showCodes: Boolean,
) {
    /**
     * True when the state is a Link or InApp. Callers get this flag only and never see the stored
     * link itself.
     */
    val isBuyPartsOn: Boolean
        get() = buyPartsState is BuyPartsState.Link || buyPartsState is BuyPartsState.InApp

    val isPremiumOff: Boolean
        get() = !isPremiumOn

    sealed class BuyPartsState {
        data class Link(private val buyPartsLink: Uri) : BuyPartsState()
        object InApp : BuyPartsState()
    }
}
