/*
 * Binds a Vehicle to a Function1 callback so that tapping a list entry can be passed around as a
 * no-argument Function0. The selector picks one of two selectVehicle paths, and both receive the
 * same callback and vehicle.
 */
package com.jalrirel.android.mainactivity.vehiclepicker;

import com.jalrirel.android.vehicle.Vehicle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VehiclesListAction implements Function0 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final Function1 scope;
    public final Vehicle context;

    public VehiclesListAction(Function1 scope, Vehicle context, int selector) {
        this.selector = selector;
        this.scope = scope;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any selector other than 0 uses the nested list path's selectVehicle.
        switch (this.selector) {
            case 0:
                return VehiclePickerSheetKt$VehiclesListView$1$2.selectVehicle(this.scope, this.context);
            default:
                return VehiclePickerSheetKt$VehiclesListView$1$2$1$3$1$1.selectVehicle(this.scope, this.context);
        }
    }
}
