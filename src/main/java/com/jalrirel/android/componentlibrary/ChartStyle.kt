package com.jalrirel.android.componentlibrary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Brush
import com.patrykandpatrick.vico.core.component.shape.LineComponent
import com.patrykandpatrick.vico.core.component.shape.Shapes

@Composable
fun rememberChartStyle(chartColors: List<Color>): hb.e_2 {
    // Columns and lines share the same colour list.
    return rememberChartStyle(columnChartColors = chartColors, lineChartColors = chartColors)
}

@Composable
fun rememberChartStyle(
    columnChartColors: List<Color>,
    lineChartColors: List<Color>,
): hb.e_2 {
    // Keyed on both lists, so the style is rebuilt only when either list changes by equality.
    return remember(columnChartColors, lineChartColors) {
        hb.e_2(
            hb.a_2(
                Color(0xDE000000),
                Color(0x47000000L),
                Color(0x47000000L),
            ),
            hb.b_2(
                columnChartColors.map {
                    // One entry per column colour, in order; an empty list yields none.
                    LineComponent(
                        it.toArgb(),
                        8f,
                        Shapes.a(40, 40, 40, 40),
                    )
                }
            ),
            hb.c_2(
                lineChartColors.map {
                    tb.d_2(
                        color = it.toArgb(),
                        brush = eb.a_2(
                            Brush.d(
                                listOf(
                                    it.copy(alpha = 0.5f),
                                    it.copy(alpha = 0.0f),
                                )
                            )
                        )
                    )
                }
            ),
            hb.d_2(),
            Color(0L),
        )
    }
}
