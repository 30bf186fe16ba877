/*
 * Captures a Context and a FraudDetected state so a later no-argument call can act on both. Its
 * invoke passes the pair to openVehicleHistory for index 0, or to openFindMechanic otherwise.
 */
package com.jalrirel.android.odometerfraud;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class FraudDetectedLambda implements Function0 {
    public final Context context;
    public final OdometerFraudViewModel.State.FraudDetected fraudDetected;

    public FraudDetectedLambda(Context context, OdometerFraudViewModel.State.FraudDetected fraudDetected, int i) {
        this.context = context;
        this.fraudDetected = fraudDetected;
        this.switchIndex = i;
    }

    public final int switchIndex;

    @Override
    public final Object invoke() {
        // The index is read on every call but never changes, since the field is final and set once
        // in the constructor.
        switch (switchIndex) {
            case 0:
                return OdometerFraudPageKt$FraudDetectedView$1.openVehicleHistory(context, fraudDetected);
            default:
                return OdometerFraudPageKt$FraudDetectedView$1.openFindMechanic(context, fraudDetected);
        }
    }
}
