/*
 * Shows a bottom bar holding the submit button only while the state is Initial, and draws nothing
 * in every other state, so the bar offers submission only before any result exists.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.GenericBottomBar

@Composable
internal fun OdometerFraudBottomBarSlot(
    state: OdometerFraudViewModel.State,
    onSubmit: () -> Unit,
) {
    when (state) {
        is OdometerFraudViewModel.State.Initial -> GenericBottomBar {
            SubmitButtonSlot(onSubmit = onSubmit)
        }
        else -> { /* No Content */
        }
    }
}
