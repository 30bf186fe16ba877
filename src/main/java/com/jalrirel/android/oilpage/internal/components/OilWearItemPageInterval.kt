/*
 * Shows the recommended oil change interval in a card, but only once the oil state holds a loaded
 * replacement result. The public entry checks the state type and passes the interval number to a
 * private view. That view gets a mileage formatter from the Kodein container, formats the number,
 * and renders a heading above the formatted distance.
 */
package com.jalrirel.android.oilpage.internal.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.oilpage.R
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.OilViewModel

import org.kodein.di.compose.localDI
import org.kodein.di.instance
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

@Composable
fun OilWearItemPageInterval(state: OilViewModel.State) {
    // Any other state draws nothing, so the card is absent until the replacement data has loaded.
    if (state !is OilViewModel.State.OilReplacementLoaded) {
        return
    }
    IntervalView(state.recommendedOilChangeInterval)
}

@Composable
private fun IntervalView(interval: Int) {
    val diContainer = localDI()
    val mileageFormatter: MileageFormatter by diContainer.instance()
    // The interval is always formatted as miles in the formal style.
    val formatted = mileageFormatter.format(interval, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL)
    GenericCard {
        Column(
            Modifier.fillMaxWidth().padding(Dimensions.STANDARD_PADDING),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.manufacturer_recommended_oil_change),
                fontSize = 16.sp
            )
            Text(
                text = stringResource(
                    id = R.string.every_distance,
                    formatted
                ),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
