/*
 * Defers one of two VehicleValueActivity handlers behind a no-argument callback; kind, fixed at
 * construction, selects which static handler invoke calls with the stored activity.
 */
package com.jalrirel.android.vehiclevalue;

import kotlin.jvm.functions.Function0;

public final class VehicleValueActivityFunction implements Function0 {
    public final int kind;
    public final VehicleValueActivity activity;

    public VehicleValueActivityFunction(VehicleValueActivity vehicleValueActivity, int i) {
        this.kind = i;
        this.activity = vehicleValueActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        VehicleValueActivity vehicleValueActivity = this.activity;
        // kind 0 selects the first handler; every other value, not only 1, takes the default
        // branch.
        switch (i) {
            case 0:
                return VehicleValueActivity$onCreate$1.reloadVehicleValue(vehicleValueActivity);
            default:
                return VehicleValueActivity$onCreate$1.dispatchBackPress(vehicleValueActivity);
        }
    }
}
