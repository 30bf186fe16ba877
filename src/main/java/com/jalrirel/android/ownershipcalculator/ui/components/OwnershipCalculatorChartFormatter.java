package com.jalrirel.android.ownershipcalculator.ui.components;

import vb.c_2;

/**
 * Axis label formatter that hands both arguments unchanged to formatStartAxisValue.
 */
public final class OwnershipCalculatorChartFormatter implements kb.a_2 {
    @Override // kb.a_2
    public final CharSequence a(float f, c_2 values) {
        return OwnershipCalculatorCostOverTimeChartKt$OwnershipCalculatorCostOverTimeChart$1$1$1$1.formatStartAxisValue(f, values);
    }
}
