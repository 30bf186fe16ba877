package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.runtime.MutableState

// Marks the dialogs for auto-presentation once a VIN detail dialog has been selected.
internal fun autoPresentVinDetail(
    vinDetailDialog: VinDetailDialog?,
    autoPresentDialogs: MutableState<Boolean>,
) = if (vinDetailDialog != null) {
    // This only ever sets the flag to true. A null dialog leaves it unchanged, and both branches
    // yield Unit.
    autoPresentDialogs.value = true
} else {
    Unit
}
