/*
 * Packs a selector and one untyped target into a Function0, so five navigation-host actions share
 * one class. Four actions take the calculator activity and retry a vehicle load or record a view
 * of the costs or vehicle-picker screen. The fifth takes the NavHostController and moves to the
 * vehicle picker. Because the target's required class depends on the selector, each constructor
 * call must pair them correctly.
 */
package com.jalrirel.android.ownershipcalculator;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class OwnershipCalculatorNavFunction implements Function0 {
    /**
     * Typed as Object because its runtime class varies with the selector; invoke shows which class
     * each case expects.
     */
    public final Object target;
    public final int selector;

    public OwnershipCalculatorNavFunction(int i, Object target) {
        this.selector = i;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 3 cast target to OwnershipCalculatorActivity and the default casts it to NavHostController;
        // a mismatched pairing fails with ClassCastException only on invoke, not at construction.
        switch (this.selector) {
            case 0:
                return OwnershipCalculatorActivity$OwnershipCalculatorNavHost$1$1$1.retryVehicleLoad((OwnershipCalculatorActivity) this.target);
            case 1:
                return OwnershipCalculatorActivity$OwnershipCalculatorNavHost$1$1$1.trackCostsPageView((OwnershipCalculatorActivity) this.target);
            case 2:
                return OwnershipCalculatorActivity$OwnershipCalculatorNavHost$1$1$2.retryVehicleLoadFromPicker((OwnershipCalculatorActivity) this.target);
            case 3:
                return OwnershipCalculatorActivity$OwnershipCalculatorNavHost$1$1$2.trackVehiclePickerView((OwnershipCalculatorActivity) this.target);
            default:
                return OwnershipCalculatorActivity$OwnershipCalculatorNavHost$1$1$1.navigateToVehiclePicker((NavHostController) this.target);
        }
    }
}
