/*
 * Builds a Vico ChartStyle from color lists. The axis colors are fixed, each column color becomes
 * a rounded column component, and each line color becomes a line spec with a fading area fill. The
 * one-list overload passes the same colors to both charts. The result is remembered, so it is
 * rebuilt only when a list changes.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Brush
import com.patrykandpatrick.vico.core.component.shape.LineComponent
import com.patrykandpatrick.vico.core.component.shape.Shapes
import com.patrykandpatrick.vico.compose.style.ChartStyle
import com.patrykandpatrick.vico.compose.component.shape.shader.BrushShader
import com.patrykandpatrick.vico.core.chart.line.LineChart

@Composable
fun rememberChartStyle(chartColors: List<Color>): ChartStyle {
    return rememberChartStyle(columnChartColors = chartColors, lineChartColors = chartColors)
}

@Composable
fun rememberChartStyle(
    columnChartColors: List<Color>,
    lineChartColors: List<Color>,
): ChartStyle {
    // The lists are the keys, so passing equal lists on recomposition reuses the same style object
    // instead of rebuilding the components.
    return remember(columnChartColors, lineChartColors) {
        ChartStyle(
            ChartStyle.Axis(
                axisLabelColor = Color(0xDE000000),
                axisGuidelineColor = Color(0x47000000L),
                axisLineColor = Color(0x47000000L),
            ),
            ChartStyle.ColumnChart(
                columnChartColors.map {
                    LineComponent(
                        it.toArgb(),
                        8f,
                        Shapes.roundedCornerShape(40, 40, 40, 40),
                    )
                }
            ),
            ChartStyle.LineChart(
                lineChartColors.map {
                    // Below the line, the fill runs vertically from the series color at half
                    // opacity down to fully transparent.
                    LineChart.LineSpec(
                        lineColor = it.toArgb(),
                        lineBackgroundShader = BrushShader(
                            Brush.verticalGradient(
                                listOf(
                                    it.copy(alpha = 0.5f),
                                    it.copy(alpha = 0.0f),
                                )
                            )
                        )
                    )
                }
            ),
            ChartStyle.Marker(),
            Color(0L),
        )
    }
}
