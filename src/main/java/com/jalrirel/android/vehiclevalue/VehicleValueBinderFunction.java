package com.jalrirel.android.vehiclevalue;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

public final class VehicleValueBinderFunction implements Function0 {
    public final int kind;
    public final VehicleValueActivity activity;
    public final b0_2 holder;

    /**
     * kind is the last argument. 0 calls dismissAndFinish and any other value rateIfNeeded. Both
     * get the same activity and holder captured here.
     */
    public VehicleValueBinderFunction(VehicleValueActivity vehicleValueActivity, b0_2 holder, int i) {
        this.kind = i;
        this.activity = vehicleValueActivity;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VehicleValueActivity$onCreate$1.dismissAndFinish(this.activity, this.holder);
            default:
                return VehicleValueActivity$onCreate$1.rateIfNeeded(this.activity, this.holder);
        }
    }
}
