/*
 * A stateless zero-argument callback: each invoke() calls createSelectedState() and returns its
 * result.
 */
package com.jalrirel.android.buyersguide.components;

import kotlin.jvm.functions.Function0;

public final class VehicleValueCardInvoker implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return VehicleValueCardKt$VehicleValueCard$3$1$1$1.createSelectedState();
    }
}
