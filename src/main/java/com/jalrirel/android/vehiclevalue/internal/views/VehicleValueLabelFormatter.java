/*
 * Supplies Vico chart axis labels: the library calls formatValue with each axis value and the
 * chart's values, and both go unchanged to a static handler whose text becomes the label.
 */
package com.jalrirel.android.vehiclevalue.internal.views;

import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter;

import com.patrykandpatrick.vico.core.chart.values.ChartValues;

public final class VehicleValueLabelFormatter implements AxisValueFormatter {
    @Override // com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
    public final CharSequence formatValue(float f, ChartValues entry) {
        return VehicleValueChartKt$VehicleValueChart$1$1$1.formatLabel(f, entry);
    }
}
