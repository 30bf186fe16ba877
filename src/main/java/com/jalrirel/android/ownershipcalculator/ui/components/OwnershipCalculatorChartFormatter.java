/*
 * Implements the chart library's AxisValueFormatter by forwarding each axis value and the chart's
 * ChartValues to a static start-axis formatter for the cost-over-time chart, and returns that text
 * as is.
 */
package com.jalrirel.android.ownershipcalculator.ui.components;

import com.patrykandpatrick.vico.core.chart.values.ChartValues;

public final class OwnershipCalculatorChartFormatter implements com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter {
    @Override // com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
    public final CharSequence formatValue(float f, ChartValues values) {
        return OwnershipCalculatorCostOverTimeChartKt$OwnershipCalculatorCostOverTimeChart$1$1$1$1.formatStartAxisValue(f, values);
    }
}
