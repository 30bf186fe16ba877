/*
 * Wraps five one-argument callbacks that all act on the same captured MutableState, with kind
 * selecting which static helper receives the state and the incoming value. Kinds 0 and 1 expect a
 * List and kind 2 a Gauge. The rest expect an Integer, which is unboxed, so a null argument there
 * throws NullPointerException.
 */
package com.jalrirel.android.livedata.internal;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class LiveDataNavHostMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MutableState state;

    /**
     * Parameters come as state then kind, the reverse of the kind-first order used by
     * LiveDataNavHostLambda.
     */
    public LiveDataNavHostMapper(final MutableState func, final int to) {
        this.kind = to;
        this.state = func;
    }
    @Override
    public final java.lang.Object invoke(java.lang.Object src) {
        switch (this.kind) {
            case 0:
                return LiveDataNavHostKt$LiveDataNavHost$1$1$1.setGauges(this.state, (List)src);
            case 1:
                return LiveDataNavHostKt$LiveDataNavHost$1$1$1.setSupportedPids(this.state, (List)src);
            case 2:
                return LiveDataNavHostKt$LiveDataNavHost$1$1$2.removeGauge(this.state, (Gauge)src);
            case 3:
                return LiveDataNavHostKt$LiveDataNavHost$1$1$2.moveGaugeUp(this.state, ((java.lang.Integer)src).intValue());
            default:
                return LiveDataNavHostKt$LiveDataNavHost$1$1$2.moveGaugeDown(this.state, ((java.lang.Integer)src).intValue());
        }
    }
}
