/*
 * Pairs a one-argument consumer with a no-argument action so that both can be handed over together
 * as a single no-argument callback.
 */
package com.jalrirel.android.vehicleui.vinentry.vinscanner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VinScannerPageFunction implements Function0 {
    public final Function1 consumer;
    public final Function0 action;

    public VinScannerPageFunction(Function1 function1, Function0 function0) {
        this.consumer = function1;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The handler takes action before consumer, the reverse of the constructor's parameter
        // order.
        return VinScannerPageKt$VinScannerPage$4.handleExit(this.action, this.consumer);
    }
}
