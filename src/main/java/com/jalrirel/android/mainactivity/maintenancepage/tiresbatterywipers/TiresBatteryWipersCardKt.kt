/*
 * Draws one card with three gauges side by side, for tires, battery and wipers, each driven by its
 * own ItemLoadState. TiresBatteryWipersCard lays out three HealthGaugeView cells with vertical
 * dividers between them and decides what a tap on each cell does. HealthGaugeView chooses what to
 * draw from its state, and it only passes a tap handler when vehicleKeysIfAvailable returns keys.
 * GenericCircularProgressIndicator draws the ring, with either a percentage or the logo in the
 * centre. Tires and battery launch their activities with the composition's context, while wipers
 * hand the keys to the caller's goToWipers.
 */
package com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.batterypage.BatteryActivity
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericSurface
import com.jalrirel.android.componentlibrary.GenericVerticalDivider
import com.jalrirel.android.mainactivity.maintenancepage.internal.tiresbatterywipers.vehicleKeysIfAvailable
import com.jalrirel.android.mainactivity.maintenancepage.oil.getColorForPercentage
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel.ItemLoadState
import com.jalrirel.android.tirespage.TiresActivity
import com.jalrirel.android.vehicle.VehicleKeys
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error

// Percentage value meaning "no reading": the logo is shown instead of a number.
private const val INDETERMINATE_STATE = -1

/**
 * Draws a 90dp ring whose fill animates toward the percentage and whose colour comes from
 * getColorForPercentage(percent). The centre shows either "N%" or the logo, depending on whether
 * percent equals INDETERMINATE_STATE.
 */
@Composable
private fun GenericCircularProgressIndicator(
    percent: Int,
) {
    // Zero is drawn as a full ring, not an empty one. For example, percent 0 gives 1.0f, while
    // percent 45 gives 0.45f.
    val percentageToRender = if (percent == 0) 1.0f else percent.toFloat() / 100
    // The remembered state is overwritten with the target on every composition. So
    // animateFloatAsState always receives percentageToRender, and a later change in percent
    // animates from the previous value using the standard progress spec.
    var progress by remember { mutableFloatStateOf(0f) }
    progress = percentageToRender
    val percentageStartAnimatedState by animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
    )
    Box(
        contentAlignment = Alignment.Center,
    ) {
        // This check and the one below are exact opposites, so the centre holds either the logo or
        // the text, never both.
        if (percent == INDETERMINATE_STATE) {
            Image(
                painter = painterResource(R.drawable.fixd_f),
                contentDescription = null,
                modifier = Modifier.size(50.dp),
                contentScale = ContentScale.Fit,
            )
        }
        if (percent != INDETERMINATE_STATE) {
            DisableSystemFontScaling {
                Text(
                    text = "${percent}%",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // The ring is declared last in the Box, so it is drawn over the centred logo or text. Its
        // progress lambda reads the animated value at draw time.
        CircularProgressIndicator(
            progress = { percentageStartAnimatedState },
            modifier = Modifier.size(90.dp),
            color = getColorForPercentage(percent),
            strokeWidth = 12.dp,
            trackColor = MaterialTheme.colorScheme.background,
            strokeCap = StrokeCap.Round,
        )
    }
}

/**
 * One gauge cell: an icon and title row, a spacer, then a body chosen by the state. The cell is
 * tappable only when the state carries vehicle keys.
 */
@Composable
private fun HealthGaugeView(
    modifier: Modifier = Modifier,
    onClick: (VehicleKeys) -> Unit,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    state: ItemLoadState,
) {
    // The keys are read once per composition and captured by the handler below. A tap therefore
    // passes the keys of the state that was last drawn. When no keys are available, onClick is
    // null instead of a handler.
    val vehicleKeys = state.vehicleKeysIfAvailable()
    GenericSurface(
        modifier = modifier,
        onClick = vehicleKeys?.let { {
            onClick(vehicleKeys)
        } }
    ) {
        Column(
            modifier = Modifier
                .padding(Dimensions.STANDARD_PADDING)
                .padding(vertical = Dimensions.SMALL_PADDING),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DisableSystemFontScaling {
                // weight(1f) makes the title row take whatever height the Column has left after
                // the spacer and the body.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(25.dp),
                        contentScale = ContentScale.Fit,
                    )
                    Spacer(modifier = Modifier.width(Dimensions.SMALL_PADDING))
                    Text(
                        text = stringResource(title),
                        fontSize = 18.sp,
                    )
                }
            }
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // Every body that is drawn is 90dp tall: the ring itself, or a 90dp Box for Loading
            // and NetworkError. This keeps the three cells the same height whichever state each
            // one is in.
            when (state) {
                is ItemLoadState.HealthPercentageLoaded -> {
                    GenericCircularProgressIndicator(state.percentage)
                }
                is ItemLoadState.Loading -> {
                    Box(
                        modifier = Modifier.size(90.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(50.dp),
                            color = Color(0xFF25AE4E),
                        )
                    }
                }
                is ItemLoadState.NetworkError -> {
                    Box(
                        modifier = Modifier.size(90.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            imageVector = Icons.Filled.Error,
                            contentDescription = null,
                            modifier = Modifier
                                .size(60.dp)
                                .fillMaxSize(),
                            colorFilter = ColorFilter.tint(Color(0xFFFF0033)),
                        )
                    }
                }
                is ItemLoadState.NoData -> {
                    // NoData reuses the ring with INDETERMINATE_STATE, so the logo is drawn in the
                    // centre. The ring's colour comes from getColorForPercentage(-1).
                    GenericCircularProgressIndicator(INDETERMINATE_STATE)
                }
                // This branch matches by equality rather than with is, and it draws nothing under
                // the spacer.
                ItemLoadState.NoVehicleAvailable -> {
                    // no-op
                }
            }
        }
    }
}

/**
 * Public entry point: takes one state per gauge and the wipers navigation callback. Tires and
 * battery navigation are built in here.
 */
@Composable
fun TiresBatteryWipersCard(
    modifier: Modifier = Modifier,
    tiresState: ItemLoadState,
    batteryState: ItemLoadState,
    wipersState: ItemLoadState,
    goToWipers: (VehicleKeys) -> Unit,
) {
    // The context is read during composition so the tires and battery click lambdas can launch
    // their activities with it.
    val context = LocalContext.current
    DisableSystemFontScaling {
        // IntrinsicSize.Max sizes the card to its tallest child, so the three weighted cells and
        // the dividers share one height.
        GenericCard(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
        ) {
            // Bottom alignment lines up the gauges and the dividers along their lower edges, even
            // when the title rows differ in height.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Bottom
            ) {
                HealthGaugeView(
                    modifier = Modifier.weight(1f),
                    onClick = { TiresActivity.launch(context, it) },
                    icon = R.drawable.ic_tire,
                    title = R.string.tires,
                    state = tiresState,
                )
                // The bottom padding, SMALL_PADDING plus STANDARD_PADDING, equals the padding
                // below each cell's body. Together with the 90dp height, this makes the divider
                // span exactly the ring area.
                GenericVerticalDivider(
                    modifier = Modifier
                        .padding(bottom = Dimensions.SMALL_PADDING + Dimensions.STANDARD_PADDING)
                        .width(2.dp)
                        .height(90.dp))
                HealthGaugeView(
                    modifier = Modifier.weight(1f),
                    onClick = { BatteryActivity.launch(context, it) },
                    icon = R.drawable.ic_battery_health,
                    title = R.string.battery,
                    state = batteryState,
                )
                GenericVerticalDivider(
                    modifier = Modifier
                        .padding(bottom = Dimensions.SMALL_PADDING + Dimensions.STANDARD_PADDING)
                        .width(2.dp)
                        .height(90.dp))
                // Unlike the other two cells, wipers navigation is left to the caller. The keys go
                // straight to goToWipers.
                HealthGaugeView(
                    modifier = Modifier.weight(1f),
                    onClick = goToWipers,
                    icon = R.drawable.ic_wipers,
                    title = R.string.wipers,
                    state = wipersState,
                )
            }
        }
    }
}
