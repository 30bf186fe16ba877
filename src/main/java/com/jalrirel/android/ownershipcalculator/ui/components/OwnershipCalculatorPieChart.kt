/*
 * Renders a vehicle's ownership costs as a card with one button per year, a pie chart of the
 * chosen year's sub-costs, a legend and totals, or else a loading card or a retry card depending
 * on the view model state. The selected year lives in one remembered MutableState shared between
 * the chart body and each YearButton, which reads it to pick its colors and writes it on click.
 * Slices, legend swatches and amounts line up by sub-cost index, and colorForIndex gives the same
 * color to a slice and its legend row.
 */
package com.jalrirel.android.ownershipcalculator.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.models.Vehicle
import com.jalrirel.android.ownershipcalculator.R
import com.jalrirel.android.ownershipcalculator.models.OwnershipCost
import com.jalrirel.android.ownershipcalculator.viewmodels.OwnershipCalculatorViewModel

@Composable
fun OwnershipCalculatorPieChart(
    state: OwnershipCalculatorViewModel.State,
    reload: (vehicle: Vehicle) -> Unit
) {
    // Remembered outside the when, so the selection survives recompositions and state changes. It
    // starts from the title of OwnershipCost.sample(1, 0), and the LaunchedEffect below replaces
    // it once costs are loaded.
    val selectedYear = remember { mutableStateOf<String?>(OwnershipCost.sample(1, 0).title) }
    when(state) {
        is OwnershipCalculatorViewModel.State.Loaded -> {
            val costs = state.costs.costs
            // Uses the entry whose title equals the selected year, or the first entry when none
            // matches, and draws nothing when costs is empty. The same entry supplies the slices,
            // the legend rows and the year total below.
            val cost = costs.firstOrNull { it.title == selectedYear.value } ?: costs.firstOrNull() ?: return
            // Amounts in sub-cost order, so value i becomes slice i and matches legend row i and
            // colorForIndex(i).
            val values = cost.subCosts.map {
                it.cost.amount.toFloat()
            }
            // Formatted from the resolved entry, which may be the fallback first entry rather than
            // one whose title matches the selection.
            val selectedYearCost = cost.totalCost.format(isWholeNumber = true)

            // Keyed on costs, so this runs each time the Loaded branch enters composition and
            // again when new costs arrive while the state stays Loaded. It then selects the first
            // year.
            LaunchedEffect(costs) {
                selectedYear.value = costs.firstOrNull()?.title
            }

            GenericListCard(title = stringResource(id = R.string.cost_breakdown)) {
                GenericCard {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    // The header string receives the number of year entries as its
                                    // argument, followed by the grand total from totalCostSum.
                                    append(stringResource(id = R.string.total_cost_by_year, costs.size))
                                }
                                append(" ")
                                append(state.costs.totalCostSum.format(isWholeNumber = true))
                            },
                            modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center,
                        )
                        GenericHorizontalDivider()
                        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                        Row(
                            modifier = Modifier.padding(horizontal = Dimensions.SMALL_PADDING)
                        ) {
                            // One button per year entry, each given equal width through
                            // weight(1f). The spacer goes only between buttons, so for three years
                            // there are two gaps and none after the last.
                            costs.forEachIndexed { index, cost ->
                                YearButton(
                                    text = cost.title,
                                    onClick = {
                                        selectedYear.value = cost.title
                                    },
                                    selectedYear = selectedYear,
                                    modifier = Modifier.weight(1f),
                                )
                                if(index < costs.lastIndex) {
                                    Spacer(modifier = Modifier.width(Dimensions.SMALL_PADDING))
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                        // Uses the default size; the chart is redrawn whenever a different year
                        // changes values.
                        PieChart1(values = values)
                        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                        cost.subCosts.forEachIndexed { index, subCost ->
                            Row(
                                modifier = Modifier.padding(horizontal = 40.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Legend swatch matching the slice color
                                Box(
                                    modifier = Modifier
                                        .size(40.dp, 25.dp)
                                        .background(colorForIndex(index), RoundedCornerShape(5))
                                )
                                Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
                                Text(
                                    text = subCost.title,
                                )
                                Spacer(modifier = Modifier.weight(1f))
                                // Keyed on the sub-cost object, so the amount text animates when
                                // switching years swaps in a different object and stays still when
                                // an equal one is recomposed.
                                AnimatedContent(targetState = subCost, label = "") { targetSubCost ->
                                    Text(text = targetSubCost.cost.format(isWholeNumber = true))
                                }
                            }
                            // Adds a gap between legend rows but not after the last one, which
                            // keeps the bottom spacing equal to LARGE_PADDING.
                            if(index < cost.subCosts.lastIndex) {
                                Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                            }
                        }
                        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                        GenericHorizontalDivider()
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    // The label shows the selected title string, and the amount
                                    // appended below comes from the resolved entry.
                                    append(stringResource(id = R.string.total, selectedYear.value.toString()))
                                }
                                append(" ")
                                append(selectedYearCost)
                            },
                            modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
        is OwnershipCalculatorViewModel.State.Loading -> {
            // Shown while the costs are being fetched.
            LoadingCard()
        }
        is OwnershipCalculatorViewModel.State.NetworkError -> {
            // On failure, the retry button passes the vehicle carried by the error state back to
            // reload. This lets the caller request costs for that same vehicle again.
            GenericCard {
                Column(
                    modifier = Modifier.padding(Dimensions.LARGE_PADDING).fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(id = R.string.error_while_retrieving_ownership_costs_for_this_vehicle),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                    GenericButton(
                        text = stringResource(id = R.string.retry),
                        onClick = {
                            reload(state.vehicle)
                        },
                        style = ButtonStyle.Destructive
                    )
                }
            }
        }
        else -> {}
    }
}

/**
 * Draws values as pie slices on a square canvas whose side is the radius argument, so the default
 * 200.dp makes a 200dp square and each arc fills it. Slice sizes are each value's share of the
 * sum. For example, values 30 and 10 give sum 40, percentages 75 and 25, and sweeps of 270 and 90
 * degrees, so the first slice runs from -90 to 180 and the second from 180 to 270. When the sum is
 * 0, every percentage is 0/0 or x/0, so the sweeps are not finite numbers.
 */
@Composable
fun PieChart1(
    values: List<Float>,
    radius: Dp = 200.dp
) {
    val sum = values.fold(0f) {acc, number -> acc + number}
    val percentages = values.map { 100f * it / sum }
    val angles = percentages.map { 360 * it / 100 }
    Canvas(
        modifier = Modifier.size(radius),
        onDraw = {
            // Start drawing at the top of the circle
            var startAngle = -90f

            for(i in angles.indices) {
                // useCenter joins the arc ends to the center, giving a filled wedge rather than a
                // ring segment.
                drawArc(
                    color = colorForIndex(i),
                    startAngle = startAngle,
                    sweepAngle = angles[i],
                    useCenter = true
                )
                // Each slice begins where the previous one ended, so the sweeps together cover 360
                // degrees and are drawn clockwise in list order.
                startAngle += angles[i]
            }
        }
    )
}

/**
 * Shows one year as a text button whose container and text colors animate between selected and
 * unselected values. Selection is decided by comparing the button text with the shared
 * selectedYear value, and clicking only calls onClick, which the caller uses to write the new
 * title.
 */
@Composable
private fun YearButton(
    text: String,
    onClick: () -> Unit,
    selectedYear: MutableState<String?>,
    modifier: Modifier = Modifier
) {
    val isSelected = selectedYear.value == text
    // The remembered initial color matches the current selection, so the first frame starts at the
    // right color instead of animating from some other value.
    var backgroundColor by remember {
        mutableStateOf(
            if (isSelected) Color(0xFF25AE4E)
            else Color.Transparent
        )
    }
    val defaultTextColor = MaterialTheme.colorScheme.onSurface
    var textColor by remember {
        mutableStateOf(
            if (isSelected) Color.White
            else defaultTextColor
        )
    }
    // animateColorAsState moves toward whatever the target state holds on each composition, so
    // reassigning the targets below starts a transition when the selection changes.
    val animatedButtonColor by animateColorAsState(backgroundColor, label = "")
    val animatedButtonTextColor by animateColorAsState(textColor, label = "")
    // Recomputed on every composition so the targets follow selection changes made by any button.
    backgroundColor = if (isSelected) Color(0xFF25AE4E) else Color.Transparent
    textColor = if (isSelected) Color.White else MaterialTheme.colorScheme.onSurface

    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(containerColor = animatedButtonColor)
    ) {
        // Long titles may wrap onto up to three lines inside the equal-width buttons.
        Text(
            text = text,
            color = animatedButtonTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            maxLines = 3,
        )
    }
}

/**
 * Indices 0 through 9 get distinct colors. Any other index, including the eleventh sub-cost onward
 * or a negative value, gets the same shared fallback color, so such slices and legend swatches
 * cannot be told apart by color.
 */
fun colorForIndex(index: Int): Color {
    return when (index) {
        0 -> Color(0xFFFF453A)
        1 -> Color(0xFF0A84FF)
        2 -> Color(0xFF32D74B)
        3 -> Color(0xFFFFD60A)
        4 -> Color(0xFF63E6E2)
        5 -> Color(0xFF5E5CE6)
        6 -> Color(0xFFFF9F0A)
        7 -> Color(0xFFFF375F)
        8 -> Color(0xFF5AC8F5)
        9 -> Color(0xFFAC8E68)
        else -> Color(0xFF98989D)
    }
}
