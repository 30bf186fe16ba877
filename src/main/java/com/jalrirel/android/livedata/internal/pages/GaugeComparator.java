package com.jalrirel.android.livedata.internal.pages;

import com.jalrirel.android.livedata.internal.Gauge;

import gd.l;

/**
 * This class compares nothing. It turns an Integer index and a Gauge into a list key.
 */
public final class GaugeComparator implements l {
    @Override
    public final java.lang.Object invoke(java.lang.Object index, java.lang.Object gauge) {
        return EditGaugesPageKt$EditGaugesPage$4.gaugeKey((java.lang.Integer)index, (Gauge)gauge);
    }
}
