/*
 * Wraps the VIN submit button in a full-width bottom bar, handing the view-model state, the
 * caller's animated visibility scope and both callbacks through unchanged.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.vehicle.Vehicle

internal class SubmitBottomBarContent(
    private val state: VinEntryViewModel.State,
    private val nonFatalError: (String) -> Unit,
    private val submitUpdatedVehicle: (Vehicle) -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // A new SubmitButtonContent is built inside the content lambda and invoked at once, so the
        // button always works from the state this object was constructed with.
        GenericBottomBar(
            modifier = Modifier.fillMaxWidth(),
            content = {
                SubmitButtonContent(
                    state = state,
                    animatedVisibilityScope = animatedVisibilityScope,
                    nonFatalError = nonFatalError,
                    submitUpdatedVehicle = submitUpdatedVehicle,
                )()
            }
        )
    }
}
