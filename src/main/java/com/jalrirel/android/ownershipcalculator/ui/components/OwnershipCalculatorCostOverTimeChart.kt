/*
 * Draws a stacked column chart of ownership cost per entry, but only when the state is Loaded; any
 * other state renders nothing. The cost list is transposed into one series per sub-cost position,
 * and each series gets a color by its index and is stacked on the others. The y-axis ceiling comes
 * from the largest total cost rounded up to a multiple of 2500. The bottom axis maps each x
 * position back to its cost's title, and the start axis prints dollar amounts with locale
 * grouping.
 */
package com.jalrirel.android.ownershipcalculator.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.rememberChartStyle
import com.jalrirel.android.ownershipcalculator.R
import com.jalrirel.android.ownershipcalculator.models.OwnershipCost
import com.jalrirel.android.ownershipcalculator.viewmodels.OwnershipCalculatorViewModel
import com.patrykandpatrick.vico.compose.axis.axisLineComponent
import com.patrykandpatrick.vico.compose.axis.axisTickComponent
import com.patrykandpatrick.vico.compose.axis.horizontal.rememberBottomAxis
import com.patrykandpatrick.vico.compose.axis.vertical.rememberStartAxis
import com.patrykandpatrick.vico.compose.chart.Chart
import com.patrykandpatrick.vico.compose.chart.column.columnChart
import com.patrykandpatrick.vico.compose.component.lineComponent
import com.patrykandpatrick.vico.compose.component.shapeComponent
import com.patrykandpatrick.vico.compose.component.textComponent
import com.patrykandpatrick.vico.compose.style.ProvideChartStyle
import com.patrykandpatrick.vico.compose.style.currentChartStyle
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
import com.patrykandpatrick.vico.core.axis.formatter.DecimalFormatAxisValueFormatter
import com.patrykandpatrick.vico.core.chart.column.ColumnChart
import com.patrykandpatrick.vico.core.chart.values.AxisValuesOverrider
import com.patrykandpatrick.vico.core.component.shape.LineComponent
import com.patrykandpatrick.vico.core.component.shape.Shapes
import com.patrykandpatrick.vico.core.component.shape.shader.ComponentShader
import com.patrykandpatrick.vico.core.entry.ChartEntryModelProducer
import com.patrykandpatrick.vico.core.entry.FloatEntry
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil

@Composable
fun OwnershipCalculatorCostOverTimeChart(state: OwnershipCalculatorViewModel.State) {
    (state as? OwnershipCalculatorViewModel.State.Loaded)?.let {
        val costs = it.costs.costs
        // Series order matches sub-cost order, so series 0 is the bottom of every stack and the
        // last series is the top.
        val chartEntries = formatChartData(costs)
        val multiDataSetChartEntryModelProducer = ChartEntryModelProducer()
        multiDataSetChartEntryModelProducer.setEntries(chartEntries)
        val strippedSubCosts = costs.stripSubCosts()
        // The largest sub-cost count sets how many series and colors exist; for example, costs
        // with 2 and 3 sub-costs give 3 series and 3 colors, and an empty list gives 0.
        val maxSubCostCount = strippedSubCosts.maxOfOrNull { cost -> cost.size } ?: 0
        val columnColors = (0 until maxSubCostCount).map { index ->
            colorForIndex(index)
        }
        // maxYear holds the largest totalCost amount, not a year. maxBy throws
        // NoSuchElementException on an empty list, so a Loaded state must carry at least one cost.
        val maxYear = costs.maxBy { cost ->
            cost.totalCost.amount
        }.totalCost.amount
        GenericListCard(
            title = stringResource(R.string.cost_over_time),
        ) {
            GenericCard {
                Column(modifier = Modifier.padding(Dimensions.SMALL_PADDING)) {
                    // The style's column list is sized from columnColors, so it has one column per
                    // series and indexes line up with formatChartData's output.
                    val chartStyle = rememberChartStyle(columnColors)
                    ProvideChartStyle(chartStyle) {
                        val defaultColumns = currentChartStyle.columnChart.columns
                        Chart(
                            modifier = Modifier.height(250.dp),
                            chart = columnChart(
                                columns = remember(defaultColumns) {
                                    // The index here is the series index, so lastIndex is the
                                    // topmost layer of each stack. With a single series, that
                                    // layer is also the bottom one.
                                    defaultColumns.mapIndexed { index, column ->
                                        // Only the topmost stacked column gets rounded top corners.
                                        val cornerPercent = if (index == defaultColumns.lastIndex) 15 else 0
                                        LineComponent(
                                            color = column.color,
                                            thicknessDp = 20f,
                                            shape = Shapes.roundedCornerShape(cornerPercent, cornerPercent, 0, 0),
                                        )
                                    }
                                },
                                mergeMode = ColumnChart.MergeMode.Stack,
                                axisValuesOverrider = AxisValuesOverrider.fixed(
                                    maxY = roundUpToNearest2500(maxYear),
                                ),
                            ),
                            chartModelProducer = multiDataSetChartEntryModelProducer,
                            startAxis = rememberStartAxis(
                                guideline = lineComponent(
                                    color = Color.Transparent,
                                    thickness = 0.dp,
                                ),
                                axis = axisLineComponent(
                                    dynamicShader = ComponentShader(
                                        shapeComponent(
                                            shape = Shapes.pillShape,
                                            color = MaterialTheme.colorScheme.onSurface,
                                        ),
                                        componentSizeDp = 3f,
                                    ),
                                ),
                                valueFormatter = remember {
                                    // A new DecimalFormat formatter is built on each label
                                    // request, so it always follows the locale that is current at
                                    // that moment.
                                    AxisValueFormatter<AxisPosition.Vertical.Start> { float, chartValues ->
                                        startAxisValueFormatter().formatValue(float, chartValues)
                                    }
                                },
                            ),
                            bottomAxis = rememberBottomAxis(
                                valueFormatter = bottomAxisValueFormatter(
                                    costs = costs,
                                ),
                                label = textComponent(
                                    color = MaterialTheme.colorScheme.onSurface,
                                ),
                                axis = lineComponent(
                                    color = Color.Transparent,
                                ),
                                tick = axisTickComponent(
                                    dynamicShader = ComponentShader(
                                        shapeComponent(
                                            color = Color.Transparent,
                                        ),
                                        componentSizeDp = 1f,
                                    ),
                                ),
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * X values are cost indexes as floats, as produced by formatChartData, so x = 1f shows the second
 * cost's title. Any value without an exact key yields an empty label.
 */
private fun bottomAxisValueFormatter(
    costs: List<OwnershipCost>,
): AxisValueFormatter<AxisPosition.Horizontal.Bottom> {
    return AxisValueFormatter { value, _ ->
        val index = costs.mapIndexed { position, cost -> position.toFloat() to cost.title }.toMap()
        index[value].orEmpty()
    }
}

/**
 * The leading $ is not a DecimalFormat special character, so it prints as a literal prefix. The #
 * digits with commas give groups of three using the default locale's separator, and the pattern
 * has no fraction digits. For example, 12500 shows as "$12,500" with US symbols.
 */
private fun startAxisValueFormatter(): DecimalFormatAxisValueFormatter<AxisPosition.Vertical.Start> {
    val locale = Locale.getDefault()
    val symbols = DecimalFormatSymbols(locale)
    return DecimalFormatAxisValueFormatter(DecimalFormat("$###,###,###", symbols))
}

/**
 * Transposes costs into series: series i holds the i-th sub-cost of every cost, at x = that cost's
 * index. Costs with fewer sub-costs are skipped in the higher series. For example, [[100, 50],
 * [200]] gives series 0 = (0, 100), (1, 200) and series 1 = (0, 50).
 */
private fun formatChartData(costs: List<OwnershipCost>): List<List<FloatEntry>> {
    val strippedSubCosts = costs.stripSubCosts()
    val maxSubCostCount = strippedSubCosts.maxOfOrNull { cost -> cost.size } ?: 0
    return (0 until maxSubCostCount).mapIndexed { index, _ ->
        strippedSubCosts.mapIndexedNotNull { indexCost, costs ->
            costs.getOrNull(index)?.let { costValue ->
                FloatEntry(
                    indexCost.toFloat(),
                    costValue,
                )
            }
        }.toList()
    }
}

/**
 * Divides, rounds up to a whole multiple, then scales back. For example, 7300 / 2500 = 2.92, ceil
 * gives 3, and the result is 7500. Exact multiples such as 5000 stay unchanged, and 0 stays 0.
 */
private fun roundUpToNearest2500(number: Double): Float {
    val roundingValue = 2500.0
    return (ceil(number / roundingValue) * roundingValue).toFloat()
}

/**
 * Each cost becomes its list of sub-cost amounts converted from Double to Float, keeping the
 * sub-cost order. Both the chart entries and the series count are built from this list.
 */
private fun List<OwnershipCost>.stripSubCosts(): List<List<Float>> {
    return map { ownershipCost ->
        ownershipCost.subCosts.map { subCost -> subCost.cost.amount.toFloat() }
    }
}
