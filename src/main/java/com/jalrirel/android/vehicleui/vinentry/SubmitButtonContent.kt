/*
 * Shows the full-width, confirmation-styled submit button; its click reads aaiaVinDetails from the
 * held state and either submits it as the updated vehicle or reports a non-fatal error when it is
 * absent.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicleui.R

internal class SubmitButtonContent(
    private val state: VinEntryViewModel.State,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val nonFatalError: (String) -> Unit,
    private val submitUpdatedVehicle: (Vehicle) -> Unit,
) {
    @Composable
    operator fun invoke() {
        GenericButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.submit),
            onClick = {
                val aaiaVinDetails = state.aaiaVinDetails
                if (aaiaVinDetails == null) {
                    // A missing value is reported rather than thrown, so a tap before details
                    // exist submits nothing and does not crash.
                    nonFatalError("Vin details submit button pressed but vin details were null")
                } else {
                    // Reading the details into a local first lets the null check smart-cast them,
                    // and the same value that was checked is the one submitted.
                    submitUpdatedVehicle(aaiaVinDetails)
                }
            },
            style = ButtonStyle.Confirmation,
            horizontalPadding = Dimensions.LARGE_PADDING,
        )
    }
}
