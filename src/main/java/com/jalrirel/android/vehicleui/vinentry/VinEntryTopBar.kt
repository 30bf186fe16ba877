/*
 * Renders the VIN entry top bar, titled for creating or editing a vehicle, with a back action that
 * goes to the given dispatcher.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.vehicleui.R

@Composable
internal fun VinEntryTopBar(vinLookupMode: VINLookupMode,onBackPressedDispatcher: OnBackPressedDispatcher?, ) {
    // A when used as a value must cover every VINLookupMode, so a new mode won't compile until it
    // gets a title here.
    val title = when (vinLookupMode) {
        VINLookupMode.VEHICLE_MENU_NEW,
        VINLookupMode.UNKNOWN_VEHICLE_DETECTED -> stringResource(R.string.create_vehicle)

        VINLookupMode.VEHICLE_MENU_EDIT -> stringResource(R.string.edit_vehicle)
    }

    GenericTopBar(title, {
        // A null dispatcher makes the back action do nothing.
        onBackPressedDispatcher?.onBackPressed()
    })
}
