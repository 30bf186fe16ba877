/*
 * Binds a FixdInspectState into a one-argument Kotlin callback that passes its argument and that
 * state to trackRating.
 */
package com.jalrirel.android.buyersguide;

import common.FixdInspectState;

import kotlin.jvm.functions.Function1;

public final class MileageCallback implements Function1 {
    public final FixdInspectState inspectState;

    public MileageCallback(FixdInspectState fixdInspectState) {
        this.inspectState = fixdInspectState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to Integer, so a value of any other type throws ClassCastException
        // here, while null passes the cast.
        return BuyersGuideActivity$DiagnosticReportNavHost$1$1$4.trackRating((Integer) obj, this.inspectState);
    }
}
