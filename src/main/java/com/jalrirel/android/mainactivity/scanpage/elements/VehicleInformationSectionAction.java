/*
 * Fixes a row index so that a Function1 callback can be used as a no-argument Function0 click
 * action.
 */
package com.jalrirel.android.mainactivity.scanpage.elements;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VehicleInformationSectionAction implements Function0 {
    public final Function1 function;
    /**
     * The index is set once, and each invoke() passes it, together with the callback, to
     * invokeWithIndex.
     */
    public final int index;

    public VehicleInformationSectionAction(Function1 function1, int i) {
        this.function = function1;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 onTapVehicleHistory = this.function;
        return VehicleInformationSectionKt$VehicleInformationSection$8$1$1.invokeWithIndex(this.index, onTapVehicleHistory);
    }
}
