/*
 * Exposes the shared vehicle name banner as a stored composable lambda for reuse.
 */
package com.jalrirel.android.vehiclevalue.internal.views

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.VehicleNameBanner

internal val VehicleValuePageBanner: @Composable () -> Unit = {
    VehicleNameBanner()
}
