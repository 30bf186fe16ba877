/*
 * Reveals the search button after the user has dragged the map and the camera has come to rest,
 * but only when the state has a search location.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.runtime.MutableState
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState

internal suspend fun CameraPositionState.showSearchButtonOnGesture(
    state: ShopPickerViewModel.State,
    showSearchButton: MutableState<Boolean>,
) {
    // All three checks must hold. Moves started by animation or by the app do not count. The flag
    // is only ever set to true here.
    if (
        !isMoving &&
        cameraMoveStartedReason == CameraMoveStartedReason.GESTURE &&
        ShopPickerViewModel.State.searchLocation(state) != null
    ) {
        showSearchButton.value = true
    }
}
