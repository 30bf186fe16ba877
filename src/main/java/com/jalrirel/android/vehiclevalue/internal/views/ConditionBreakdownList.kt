/*
 * Renders a card that explains vehicle condition tiers, but only when the state carries a vehicle
 * value. ConditionBreakdownList checks the state first. It then maps the fixed tier list from
 * resourcesList into list-card tiles, each pairing a title, a subtitle and a progress image.
 * resourcesList resolves string resources, so it can only be called during composition.
 */
package com.jalrirel.android.vehiclevalue.internal.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.vehiclevalue.R
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel.State

@Composable
internal fun ConditionBreakdownList(state: State) {
    // Any other state emits nothing here, so the card is absent rather than empty.
    if (state is State.WithVehicleValue) {
        // Each tile title is the tier label plus of_cars formatted with its percentage; the fair
        // tier, for example, passes 30. Images have null descriptions and are skipped by screen
        // readers.
        GenericListCard(
            title = stringResource(R.string.how_do_i_know_the_condition),
            tileInfoList = resourcesList().map { breakdown ->
                GenericListCardTileInfo(
                    title = "${breakdown.condition} ${stringResource(R.string.of_cars, breakdown.percentage)}",
                    subtitle = breakdown.subtitle,
                    leading = {
                        Image(
                            painter = painterResource(breakdown.percentageProgress),
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = Dimensions.SMALL_PADDING).size(40.dp),
                            contentScale = ContentScale.Fit,
                        )
                    },
                )
            }
        )
    }
}

/**
 * The tiers are listed fair, good, great at 30, 60 and 10 percent, which sum to 100. List order is
 * display order.
 */
@Composable
private fun resourcesList() = listOf(
    ConditionBreakdown(
        stringResource(R.string.fair),
        30,
        R.drawable.fair_percentage,
        stringResource(R.string.minor_cosmetic_damage_or_mechanical_issues),
    ),
    ConditionBreakdown(
        stringResource(R.string.good),
        60,
        R.drawable.good_percentage,
        stringResource(R.string.some_cosmetic_defects_and_no_major_mechanical_issues ),
    ),
    ConditionBreakdown(
        stringResource(R.string.great),
        10,
        R.drawable.great_percentage,
        stringResource(R.string.no_cosmetic_defects_and_excellent_mechanical_condition ),
    ),
)
