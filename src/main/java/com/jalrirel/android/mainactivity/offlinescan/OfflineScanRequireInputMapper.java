package com.jalrirel.android.mainactivity.offlinescan;

import c1.v_2;

import kotlin.jvm.functions.Function1;

import t0.q_2;

/**
 * Builds the lazy column from the captured input, scan state and callback plus the q_2 argument.
 */
public final class OfflineScanRequireInputMapper implements Function1 {
    public final OmniOfflineScanManager.State.AllScansRequireInput input;
    public final v_2 scanState;
    public final Function1 function;
    /**
     * Here function comes before scanState, unlike the field order.
     */
    public OfflineScanRequireInputMapper(OmniOfflineScanManager.State.AllScansRequireInput input, Function1 function, v_2 scanState) {
        this.input = input;
        this.scanState = scanState;
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj) {
        return OfflineScanNeedsInfoPageKt$OfflineScanNeedsInfoPage$7.buildLazyColumn(
                this.input, this.scanState, this.function, (q_2) obj);
    }
}
