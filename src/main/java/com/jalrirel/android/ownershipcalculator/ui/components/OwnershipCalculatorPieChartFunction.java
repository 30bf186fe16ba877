/*
 * Lets three click actions share one Function0: choosing a year's cost in the pie chart, reloading
 * a vehicle from the view-model state, and picking a vehicle from the selector list. The two
 * captured values are stored untyped and cast inside invoke. Each construction site must therefore
 * supply the pair its selector expects.
 */
package com.jalrirel.android.ownershipcalculator.ui.components;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.ownershipcalculator.models.OwnershipCost;
import com.jalrirel.android.ownershipcalculator.viewmodels.OwnershipCalculatorViewModel;
import com.jalrirel.android.vehicle.Vehicle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OwnershipCalculatorPieChartFunction implements Function0 {
    /**
     * Untyped so the same field can hold a MutableState for one action and a Function1 for the
     * others.
     */
    public final Object first;
    public final Object second;
    public final int selector;

    public OwnershipCalculatorPieChartFunction(int i, Object first, Object second) {
        this.selector = i;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 expects MutableState and OwnershipCost, 1 expects Function1 and the view-model State, and any
        // other value expects Function1 and Vehicle. A wrong pairing throws only when invoked.
        switch (this.selector) {
            case 0:
                return OwnershipCalculatorPieChartKt$OwnershipCalculatorPieChart$2$1.selectYear((MutableState) this.first, (OwnershipCost) this.second);
            case 1:
                return OwnershipCalculatorPieChartKt$OwnershipCalculatorPieChart$3.reloadVehicle((Function1) this.first, (OwnershipCalculatorViewModel.State) this.second);
            default:
                return VehicleSelectorListKt$VehicleSelectorList$1$3$1.selectVehicle((Function1) this.first, (Vehicle) this.second);
        }
    }
}
