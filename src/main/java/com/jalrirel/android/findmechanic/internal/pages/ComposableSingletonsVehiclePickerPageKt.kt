/*
 * Stores the vehicle picker's fixed composable content on one object: a trailing chevron and an
 * empty lambda that draws nothing.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

@Suppress("unused")
internal object ComposableSingletonsVehiclePickerPageKt {
    val vehiclePickerTrailingChevron: @Composable () -> Unit = {
        TrailingChevron()
    }

    val emptyVehiclePickerContent: @Composable () -> Unit = {
    }
}
