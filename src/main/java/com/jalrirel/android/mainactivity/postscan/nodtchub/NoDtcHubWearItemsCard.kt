/*
 * Shows a clickable card that summarizes wear-item health for oil, tires, battery and wipers. In
 * Compose preview it uses fixed sample states; otherwise it reads live states from two view models
 * resolved through Kodein DI. Each state is reduced to an integer percentage, with -1 standing for
 * "no data". When all four are -1, the card shows a single list tile with a no-data message.
 * Otherwise it shows a row of four rings, each drawn by WearHealthItem.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.mainactivity.maintenancepage.oil.getColorForPercentage
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel.ItemLoadState
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.OilViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * The whole card, in either layout, forwards taps to onClick through GenericCard.
 */
@Composable
fun NoDtcHubWearItemsCard(
    onClick: () -> Unit
) {
    // LocalInspectionMode is true while rendering an Android Studio preview, so the preview branch
    // never resolves view models from DI.
    val previewMode = LocalInspectionMode.current

    // These are declared without initializers, so Kotlin requires both branches of the if below to
    // assign each of them exactly once.
    val tiresHealthState: ItemLoadState
    val oilHealthState: OilViewModel.State
    val wiperHealthState: ItemLoadState
    val batteryHealthState: ItemLoadState

    if (previewMode) {
        tiresHealthState = ItemLoadState.HealthPercentageLoaded(
            VehicleKeys(0, ""), percentage = 0
        )
        oilHealthState = OilViewModel.State.Loading
        wiperHealthState = ItemLoadState.HealthPercentageLoaded(
            VehicleKeys(0, ""), percentage = 80
        )
        batteryHealthState = ItemLoadState.HealthPercentageLoaded(
            VehicleKeys(0, ""), percentage = 50
        )
    } else {
        // The delegated properties below resolve their instances from the composition-local DI
        // container on first access.
        val di = localDI()
        val tiresBatteryWipersVM: TiresBatteryWipersFragmentViewModel by di.instance()
        val oilHealthVM: OilViewModel by di.instance()

        // Until the LiveData emits, observeAsState returns the Loading initial value, which later
        // maps to -1 like any other unloaded state.
        tiresHealthState = tiresBatteryWipersVM.tiresHealthLD.observeAsState(
            initial = ItemLoadState.Loading
        ).value

        batteryHealthState = tiresBatteryWipersVM.batteryHealthLD.observeAsState(
            initial = ItemLoadState.Loading
        ).value

        wiperHealthState = tiresBatteryWipersVM.wipersHealthLD.observeAsState(
            initial = ItemLoadState.Loading
        ).value

        // collectAsState without an initial value is only available on a StateFlow, and it starts
        // from the flow's current value.
        oilHealthState = oilHealthVM.state.collectAsState().value
    }

    // -1 marks an item without health data
    val oilHealthPercentage =
        (oilHealthState as? OilViewModel.State.OilReplacementLoaded)?.healthPercentage ?: -1

    // Any state other than HealthPercentageLoaded, including Loading, becomes -1.
    val tiresHealthPercentage = (tiresHealthState as? ItemLoadState.HealthPercentageLoaded)?.percentage ?: -1
    val batteryHealthPercentage = (batteryHealthState as? ItemLoadState.HealthPercentageLoaded)?.percentage ?: -1
    val wiperHealthPercentage = (wiperHealthState as? ItemLoadState.HealthPercentageLoaded)?.percentage ?: -1

    // The card falls back to the no-data tile only if every item is -1. For example, oil Loading,
    // tires 0 and the rest Loading still shows the ring row, because a loaded 0% counts as data.
    val isWearItemPercentageEmptyCondition = listOf(
        oilHealthPercentage,
        tiresHealthPercentage,
        batteryHealthPercentage,
        wiperHealthPercentage
    ).all { it == -1 }

    GenericCard(
        onClick = onClick
    ) {
        // The oil icon doubles as the leading image for the combined wear-items tile.
        if (isWearItemPercentageEmptyCondition) {
            GenericListItem(
                item = GenericListCardTileInfo(
                    title = stringResource(R.string.wear_items_title),
                    subtitle = stringResource(R.string.no_wear_data),
                    leading = {
                        Image(
                            painter = painterResource(R.drawable.oil_icon),
                            contentDescription = null,
                            modifier = Modifier.size(30.dp)
                        )
                    },
                    trailing = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null
                        )
                    }
                )
            )
        } else {
            // Each item has weight 1f, so the four rings share the width left after padding and
            // the three spacers equally.
            Row(
                modifier = Modifier
                    .padding(Dimensions.LARGE_PADDING),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                WearHealthItem(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(R.drawable.oil_icon),
                    percentage = oilHealthPercentage,
                )
                Spacer(
                    modifier = Modifier.width(Dimensions.STANDARD_PADDING)
                )
                WearHealthItem(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(R.drawable.tire),
                    percentage = tiresHealthPercentage,
                )
                Spacer(
                    modifier = Modifier.width(Dimensions.STANDARD_PADDING)
                )
                WearHealthItem(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(R.drawable.battery_test),
                    percentage = batteryHealthPercentage,
                )

                Spacer(
                    modifier = Modifier.width(Dimensions.STANDARD_PADDING)
                )
                WearHealthItem(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(R.drawable.wipers_outline),
                    percentage = wiperHealthPercentage,
                )
            }
        }
    }
}

/**
 * Displays a wear health item.
 *
 * @param modifier The modifier to be applied to the item.
 * @param painter The painter for the icon.
 * @param percentage The health percentage.
 */
@Composable
private fun WearHealthItem(
    modifier: Modifier = Modifier,
    painter: Painter,
    percentage: Int? = null
) {
    // This converts the percentage to a progress fraction, so 80 becomes 0.8f and null becomes 0f.
    val trackWidth = (percentage?.toFloat() ?: 0f) / 100f

    // Box stacks its children in order: the 30dp icon, then the 70dp ring over it, both centered,
    // then the optional badge in the top-end corner.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            colorFilter = ColorFilter.tint(Color(0xFF25AE4E))
        )
        // A null percentage is colored as if it were 0.
        val color = getColorForPercentage(percentage ?: 0)
        // An empty item gets a red track, everything else the theme's track
        val trackColor = Color(0xFFFF0033).takeIf { percentage == 0 }
            ?: MaterialTheme.colorScheme.background
        // Progress is passed as a lambda, so the indicator reads trackWidth when it draws.
        CircularProgressIndicator(
            progress = { trackWidth },
            modifier = Modifier.size(70.dp),
            color = color,
            strokeWidth = 8.dp,
            trackColor = trackColor,
            strokeCap = StrokeCap.Round
        )

        // The badge appears only for the -1 sentinel. A null percentage gets neither a badge nor
        // the red track, because the red track above applies only to exactly 0.
        if (percentage == -1) {
            Box(
                modifier = Modifier
                    .background(Color(0xFF25AE4E), CircleShape)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.QuestionMark,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = Color.White
                )
            }
        }
    }
}
