/*
 * Shows the vehicle's price range string on a list card, topped by a bold explanation heading, but
 * only when the state holds a vehicle value.
 */
package com.jalrirel.android.vehiclevalue.internal.views

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.vehiclevalue.R
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel.State

@Composable
internal fun PriceRangeExplanation(state: State) {
    if (state is State.WithVehicleValue) {
        // The first positional argument is the price range string read from state.value.
        // headerLeading nests a separate card that holds the heading.
        GenericListCard(
            state.value.priceRangeString,
            headerLeading = {
                GenericCard {
                    // The heading takes the shared LARGE_PADDING dimension, but its 18 sp bold
                    // styling is fixed here.
                    Text(
                        stringResource(R.string.explanation_of_estimate),
                        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            },
        )
    }
}
