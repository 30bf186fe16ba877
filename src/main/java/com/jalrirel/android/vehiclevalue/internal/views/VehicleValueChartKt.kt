/*
 * Draws a card holding a three-column Vico bar chart of a vehicle's below-average, average and
 * above-average prices. VehicleValueChart reads the three amounts and three rating labels from the
 * state. It passes the amounts to a ChartEntryModelProducer as entries at x positions 0, 1 and 2.
 * It then styles the columns, value labels and both horizontal axes from the provided chart style.
 * formatLabelsFor turns those x positions back into rating labels on the bottom axis, and a note
 * text sits below the chart in the same card.
 */
package com.jalrirel.android.vehiclevalue.internal.views

import android.graphics.Typeface
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.rememberChartStyle
import com.jalrirel.android.vehiclevalue.R
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel
import com.patrykandpatrick.vico.compose.axis.horizontal.rememberBottomAxis
import com.patrykandpatrick.vico.compose.axis.horizontal.rememberTopAxis
import com.patrykandpatrick.vico.compose.chart.Chart
import com.patrykandpatrick.vico.compose.chart.column.columnChart
import com.patrykandpatrick.vico.compose.component.lineComponent
import com.patrykandpatrick.vico.compose.component.textComponent
import com.patrykandpatrick.vico.compose.style.ProvideChartStyle
import com.patrykandpatrick.vico.compose.style.currentChartStyle
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
import com.patrykandpatrick.vico.core.component.shape.LineComponent
import com.patrykandpatrick.vico.core.component.shape.Shapes
import com.patrykandpatrick.vico.core.component.text.VerticalPosition
import com.patrykandpatrick.vico.core.entry.ChartEntryModelProducer
import com.patrykandpatrick.vico.core.entry.entriesOf
import com.patrykandpatrick.vico.core.formatter.DecimalFormatValueFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Only a WithVehicleValue state produces UI; its three prices and three labels are read before the
 * card is composed.
 */
@Composable
fun VehicleValueChart(state: VehicleValueViewModel.State) {
    // Any other state falls to the else branch and draws nothing.
    when (state) {
        is VehicleValueViewModel.State.WithVehicleValue -> {
            // Amounts become Float because chart entries hold Float values; the order below,
            // average, above fixes their x positions at 0, 1 and 2.
            val belowAvgValue = state.value.belowAveragePrice.amount.toFloat()
            val avgValue = state.value.averagePrice.amount.toFloat()
            val aboveAvgValue = state.value.aboveAveragePrice.amount.toFloat()

            // These labels line up with the value order above: below-average gets fair, average
            // gets good, above-average gets great.
            val belowAvgText = stringResource(R.string.fair)
            val avgText = stringResource(R.string.good)
            val aboveAvgText = stringResource(R.string.great)

            GenericCard(
                content = {
                    val chartColors = listOf(Color(0xFF25AE4E))
                    val chartEntryModelProducer =
                        ChartEntryModelProducer(entriesOf(belowAvgValue, avgValue, aboveAvgValue))

                    Box {
                        // Box stacks its children, so the divider occupies the same area as the
                        // chart and is drawn before it.
                        GenericHorizontalDivider()

                        // currentChartStyle inside this block returns the style provided here, so
                        // the columns read below come from it.
                        ProvideChartStyle(rememberChartStyle(chartColors)) {
                            val columns = currentChartStyle.columnChart.columns
                            // Separators follow the device locale, so 12345.6 prints as "$12,346"
                            // in an English locale: the pattern keeps no fraction digits and
                            // rounds half-even.
                            val decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault())

                            // Bottom axis shows the rating label for each column index.
                            val bottomAxisValueFormatter = remember(belowAvgText, avgText, aboveAvgText) {
                                // The remember keys recreate this formatter whenever any label
                                // string changes, for example after a locale switch.
                                AxisValueFormatter<AxisPosition.Horizontal.Bottom> { value, _ ->
                                    formatLabelsFor(belowAvgText, avgText, aboveAvgText, value)
                                }
                            }
                            // Top axis only draws its line, without labels.
                            val topAxisValueFormatter = remember {
                                AxisValueFormatter<AxisPosition.Horizontal.Top> { _, _ -> "" }
                            }
                            // Rebuilt only when the style's columns change; each column keeps its
                            // style color, gets thickness 16, and has top corners rounded at 25
                            // percent with square bottom corners.
                            val roundedColumns = remember(columns) {
                                columns.map { column ->
                                    LineComponent(column.color, 16f, Shapes.roundedCornerShape(25, 25, 0, 0))
                                }
                            }

                            // Each price is printed in bold above its column with the dollar
                            // format.
                            val chart = columnChart(
                                columns = roundedColumns,
                                dataLabel = textComponent(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    textSize = 18.sp,
                                    typeface = Typeface.DEFAULT_BOLD,
                                ),
                                dataLabelVerticalPosition = VerticalPosition.Top,
                                dataLabelValueFormatter = DecimalFormatValueFormatter(
                                    DecimalFormat("\$###,###,###", decimalFormatSymbols)
                                ),
                            )
                            // With a null tick, zero tick length and a transparent guideline, the
                            // bottom axis shows only its 1 dp line and the rating labels.
                            val bottomAxis = rememberBottomAxis(
                                axis = lineComponent(color = MaterialTheme.colorScheme.background, thickness = 1.dp),
                                guideline = lineComponent(color = Color.Transparent),
                                label = textComponent(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    textSize = 20.sp,
                                    typeface = Typeface.DEFAULT_BOLD,
                                ),
                                tick = null,
                                tickLength = 0.dp,
                                valueFormatter = bottomAxisValueFormatter,
                            )
                            // A label style is set, but the formatter returns an empty string for
                            // every value.
                            val topAxis = rememberTopAxis(
                                axis = lineComponent(color = MaterialTheme.colorScheme.background, thickness = 1.dp),
                                label = textComponent(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    textSize = 20.sp,
                                    typeface = Typeface.DEFAULT_BOLD,
                                ),
                                guideline = lineComponent(color = Color.Transparent),
                                tickLength = 0.dp,
                                valueFormatter = topAxisValueFormatter,
                            )

                            // Chart pulls entries from the producer and lays out the rounded
                            // columns between the top and bottom axes.
                            Chart(
                                chart = chart,
                                chartModelProducer = chartEntryModelProducer,
                                topAxis = topAxis,
                                bottomAxis = bottomAxis,
                            )
                        }
                    }

                    Spacer(Modifier.height(Dimensions.SMALL_PADDING))

                    Text(
                        text = stringResource(R.string.private_party_estimate_trade_in_value_is_generally_lower),
                        modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING * 2),
                        color = Color(0xFF879299),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                    )

                    Spacer(Modifier.height(Dimensions.SMALL_PADDING))
                },
            )
        }
        else -> Unit
    }
}

/**
 * Looks up a column's x value by exact Float match: 0f gives fair, 1f gives good and 2f gives
 * great. Any other value, such as 0.5f or 3f, finds no key, so orEmpty returns an empty string and
 * that position stays unlabeled. The map is rebuilt on every call.
 */
private fun formatLabelsFor(
    fair: String,
    good: String,
    great: String,
    value: Float,
): String = mapOf(
    0f to fair,
    1f to good,
    2f to great,
)[value]
    .orEmpty()
