/*
 * Adapts a two-argument callback taking an Integer index and a Gauge into a call to gaugeKey, and
 * returns that result unchanged.
 */
package com.jalrirel.android.livedata.internal.pages;

import com.jalrirel.android.livedata.internal.Gauge;

import kotlin.jvm.functions.Function2;

public final class GaugeComparator implements Function2 {
    @Override
    public final java.lang.Object invoke(java.lang.Object index, java.lang.Object gauge) {
        return EditGaugesPageKt$EditGaugesPage$4.gaugeKey((java.lang.Integer)index, (Gauge)gauge);
    }
}
