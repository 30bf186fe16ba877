/*
 * Adapts four activity-bound vehicle handlers to a Function1 that takes a Vehicle. The selector
 * chosen at construction picks loading costs for a vehicle, loading them only when one is present,
 * or selecting a vehicle and then loading. The activity is captured once and reused on every call.
 */
package com.jalrirel.android.ownershipcalculator;

import com.jalrirel.android.vehicle.Vehicle;

import kotlin.jvm.functions.Function1;

public final class OwnershipCalculatorVehicleFunction implements Function1 {
    public final OwnershipCalculatorActivity activity;
    public final int selector;

    public OwnershipCalculatorVehicleFunction(OwnershipCalculatorActivity ownershipCalculatorActivity, int i) {
        this.selector = i;
        this.activity = ownershipCalculatorActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast before the switch, so a non-Vehicle argument throws
        // ClassCastException for every selector, while null passes the cast and reaches the
        // handler.
        Vehicle vehicle = (Vehicle) obj;
        switch (this.selector) {
            case 0:
                return OwnershipCalculatorActivity$OwnershipCalculatorNavHost$1$1$1.loadCostsIfPresent(this.activity, vehicle);
            case 1:
                return OwnershipCalculatorActivity$OwnershipCalculatorNavHost$1$1$1.loadCostsForVehicle(this.activity, vehicle);
            case 2:
                return OwnershipCalculatorActivity$OwnershipCalculatorNavHost$1$1$2.selectAndLoadVehicle(this.activity, vehicle);
            default:
                return OwnershipCalculatorActivity$OwnershipCalculatorNavHost$1$1$2.loadCostsForVehicle(this.activity, vehicle);
        }
    }
}
