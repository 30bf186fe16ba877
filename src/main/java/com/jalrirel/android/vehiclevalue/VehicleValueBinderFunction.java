/*
 * Binds a VehicleValueActivity and a shared MutableState holder into a no-argument callback that
 * passes both to one of two static handlers and returns its result.
 */
package com.jalrirel.android.vehiclevalue;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class VehicleValueBinderFunction implements Function0 {
    public final int kind;
    public final VehicleValueActivity activity;
    public final MutableState holder;

    public VehicleValueBinderFunction(VehicleValueActivity vehicleValueActivity, MutableState holder, int i) {
        this.kind = i;
        this.activity = vehicleValueActivity;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 is distinct; any other kind uses the second handler, which receives the same
        // activity and holder.
        switch (this.kind) {
            case 0:
                return VehicleValueActivity$onCreate$1.dismissAndFinish(this.activity, this.holder);
            default:
                return VehicleValueActivity$onCreate$1.rateIfNeeded(this.activity, this.holder);
        }
    }
}
