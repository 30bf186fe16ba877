/*
 * Passes the state to AnimatedState, which hands each content state to OdometerFraudStateContent
 * along with the shared mileage text and submit callback.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.ColumnScope
import com.jalrirel.android.componentlibrary.AnimatedState

@Composable
internal fun ColumnScope.OdometerFraudScrollContent(
    state: OdometerFraudViewModel.State,
    mileageText: MutableState<String>,
    onSubmit: () -> Unit,
) {
    // The content uses the lambda's contentState rather than the outer state, so it draws
    // whichever state AnimatedState passes in.
    AnimatedState(state) { contentState ->
        OdometerFraudStateContent(
            state = contentState,
            mileageText = mileageText,
            onSubmit = onSubmit,
        )
    }
}
