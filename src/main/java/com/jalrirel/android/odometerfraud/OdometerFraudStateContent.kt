/*
 * Chooses what to draw in a Column for each view-model state: mileage entry for Initial, a result
 * view for each fraud outcome, an error card or a loading card. The caller owns mileageText, so
 * the entered text is kept outside this function while states change.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalrirel.android.componentlibrary.LoadingCard

@Composable
internal fun OdometerFraudStateContent(
    state: OdometerFraudViewModel.State,
    mileageText: MutableState<String>,
    onSubmit: () -> Unit,
) {
    Column {
        when (state) {
            is OdometerFraudViewModel.State.Initial ->
                EnterMileageView(mileageText = mileageText, onSubmit = onSubmit)
            is OdometerFraudViewModel.State.FraudNotDetected ->
                FraudNotDetectedView(state = state)
            is OdometerFraudViewModel.State.FraudDetected ->
                FraudDetectedView(state = state)
            is OdometerFraudViewModel.State.Error ->
                ErrorCard(state, onSubmit)
            // Loading is matched without "is", so it is compared as a single object value rather
            // than checked as a type.
            OdometerFraudViewModel.State.Loading ->
                LoadingCard()
        }
    }
}
