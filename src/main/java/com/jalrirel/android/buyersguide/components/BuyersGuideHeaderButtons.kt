/*
 * Draws a card with two outline buttons, one to pick a vehicle and one to update mileage, set over
 * a background split into a dark upper half and a white lower half so the card sits across the
 * colour boundary. Each button's surface passes taps to its matching callback, and the composable
 * keeps no state of its own.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource

import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericPrimaryOutlineButton
import com.jalrirel.android.componentlibrary.GenericSurface
import com.jalrirel.android.componentlibrary.GenericVerticalDivider
import com.jalrirel.android.componentlibrary.fixdBlack

@Composable
internal fun BuyersGuideHeaderButtons(
    goToVehiclePicker: () -> Unit,
    updateMileage: () -> Unit
) {
    // IntrinsicSize.Max limits the Box to its children's intrinsic height, which in practice is
    // the card's. Without it, the fillMaxSize halves could stretch to the parent's full height
    // instead of matching the card.
    Box(modifier = Modifier.height(IntrinsicSize.Max), contentAlignment = Alignment.Center) {
        // Two-tone background behind the card: dark upper half, light lower half
        Column {
            // Both halves use weight(1f), so they split the height evenly. A card 80dp tall gives
            // a 40dp dark band above a 40dp white band.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .background(Color.fixdBlack, RectangleShape)
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .background(Color.White, RectangleShape)
            )
        }
        // The horizontal padding insets the card, so the two-tone background shows on each side.
        GenericCard(
            modifier = Modifier
                .padding(horizontal = Dimensions.STANDARD_PADDING),
        ) {
            Row {
                // weight(1f, false) lets each surface take up to half the row's width, but fill =
                // false means it only takes as much as its content needs.
                GenericSurface(
                    modifier = Modifier.weight(1f, false),
                    onClick = goToVehiclePicker,
                ) {
                    GenericPrimaryOutlineButton(
                        label = stringResource(R.string.pick_a_vehicle),
                    )
                }
                // The vertical padding keeps the divider short of the card's top and bottom edges.
                GenericVerticalDivider(
                    modifier = Modifier.padding(vertical = Dimensions.STANDARD_PADDING)
                )
                GenericSurface(
                    modifier = Modifier.weight(1f, false),
                    onClick = updateMileage,
                ) {
                    GenericPrimaryOutlineButton(
                        label = stringResource(R.string.update_mileage),
                    )
                }
            }
        }
    }
}
