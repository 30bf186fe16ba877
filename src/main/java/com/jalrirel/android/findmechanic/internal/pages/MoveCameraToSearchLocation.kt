package com.jalrirel.android.findmechanic.internal.pages

import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.google.maps.android.compose.CameraPositionState

// Animates the camera to the state's search location, if it has one.
internal suspend fun CameraPositionState.moveCameraToSearchLocation(
    state: ShopPickerViewModel.State,
) {
    val location = ShopPickerViewModel.State.searchLocation(state)
    // A state without a search location leaves the camera where it is, so callers need no null
    // check.
    if (location != null) {
        animateToLocation(location)
    }
}
