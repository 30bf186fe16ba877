/*
 * Turns a Context into a no-argument Function0. Its invoke hands the context to
 * openMechanicHotline when the index given at construction is 0, and to openLogbook for any other
 * value.
 */
package com.jalrirel.android.odometerfraud;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class FraudDetectedContextLambda implements Function0 {
    public final Context context;

    public FraudDetectedContextLambda(Context context, int i) {
        this.context = context;
        this.switchIndex = i;
    }

    public final int switchIndex;

    @Override
    public final Object invoke() {
        switch (switchIndex) {
            case 0:
                return OdometerFraudPageKt$FraudDetectedView$1.openMechanicHotline(context);
            default:
                return OdometerFraudPageKt$FraudDetectedView$1.openLogbook(context);
        }
    }
}
