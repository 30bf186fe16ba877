package com.jalrirel.android.vehiclevalue.internal.views;

import kb.a_2;

import vb.c_2;

public final class VehicleValueLabelFormatter implements a_2 {
    @Override // kb.a_2
    public final CharSequence a(float f, c_2 entry) {
        return VehicleValueChartKt$VehicleValueChart$1$1$1.formatLabel(f, entry);
    }
}
