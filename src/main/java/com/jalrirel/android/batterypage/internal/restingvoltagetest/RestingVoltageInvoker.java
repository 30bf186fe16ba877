/*
 * Adapts one of two page callbacks into a zero-argument Kotlin Function0: each constructor stores
 * the view-model state and a callback and fixes kind, and invoke() passes both to the handler for
 * that kind.
 */
package com.jalrirel.android.batterypage.internal.restingvoltagetest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RestingVoltageInvoker implements Function0 {
    // Selects which body invoke() runs; fixed by the constructor used
    public final int kind;
    /**
     * Typed as kotlin.Function so one field can hold either constructor's argument; invoke() casts
     * it back to Function0 or Function1 by kind.
     */
    public final kotlin.Function callback;
    public final RestingVoltageViewModel.State state;

    public RestingVoltageInvoker(RestingVoltageViewModel.State state, Function0 function0) {
        this.kind = 0;
        this.state = state;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BatteryTestPageKt$BatteryTestPage$3.invokeBackPressed(this.state, (Function0) this.callback);
            default:
                return BatteryTestPageKt$BatteryTestPage$4$3.invokeErrorRetry((Function1) this.callback, this.state);
        }
    }

    /**
     * The argument order, Function1 first, selects this constructor, which means kind 1 and
     * invokeErrorRetry.
     */
    public RestingVoltageInvoker(Function1 function1, RestingVoltageViewModel.State state) {
        this.kind = 1;
        this.callback = function1;
        this.state = state;
    }
}
