/*
 * Stateless no-argument callback; invoke just returns the result of one static header handler, so
 * every instance acts alike.
 */
package com.jalrirel.android.vehiclevalue.internal.views;

import kotlin.jvm.functions.Function0;

public final class VehicleValueHeaderFunction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return VehicleValueHeaderKt$VehicleValueHeader$1.noOp();
    }
}
