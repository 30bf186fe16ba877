/*
 * Receives VehicleKeys and forwards them with the captured Context to openTiresPage or
 * openBatteryPage, chosen by branch, returning that call's result.
 */
package com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers;

import android.content.Context;

import com.jalrirel.android.vehicle.VehicleKeys;

import kotlin.jvm.functions.Function1;

public final class TiresBatteryWipersCardLambda implements Function1 {
    public final int branch;
    public final Context context;
    public TiresBatteryWipersCardLambda(Context context, int branch) {
        this.branch = branch;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // Branch 0 selects openTiresPage and any other value selects openBatteryPage; both paths
        // cast the argument to VehicleKeys, so any other type throws ClassCastException.
        switch (branch) {
            case 0:
                return TiresBatteryWipersCardKt$TiresBatteryWipersCard$1$1.openTiresPage(
                        context, (VehicleKeys) obj);
            default:
                return TiresBatteryWipersCardKt$TiresBatteryWipersCard$1$1.openBatteryPage(
                        context, (VehicleKeys) obj);
        }
    }
}
