/*
 * Wraps a no-argument action so that a page callback can run it through one of two static
 * handlers; kind, fixed at construction, decides which.
 */
package com.jalrirel.android.vehiclevalue.internal.views;

import kotlin.jvm.functions.Function0;

public final class VehicleValuePageFunction implements Function0 {
    public final int kind;
    public final Function0 action;

    public VehicleValuePageFunction(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind 0 uses the VehicleValuePage$2$1 handler; any other value, not only 1, uses the $3$1
        // handler.
        switch (this.kind) {
            case 0:
                return VehicleValuePageKt$VehicleValuePage$2$1.runAction(this.action);
            default:
                return VehicleValuePageKt$VehicleValuePage$3$1.runAction(this.action);
        }
    }
}
