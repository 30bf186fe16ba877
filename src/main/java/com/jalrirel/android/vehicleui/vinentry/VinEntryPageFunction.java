/*
 * Wraps a shared MutableState holder in a no-argument callback that, when invoked, passes the
 * holder to one of two static page handlers and returns that handler's result.
 */
package com.jalrirel.android.vehicleui.vinentry;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class VinEntryPageFunction implements Function0 {
    public final int kind;
    public final MutableState holder;

    public VinEntryPageFunction(MutableState holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 is special; any other value, not just 1, reaches the default handler.
        switch (this.kind) {
            case 0:
                return VinEntryActivityKt$VinEntryPage$11$1$11$1$1.openSubmodelDialog(this.holder);
            default:
                return VinEntryActivityKt$VinEntryPage$11$1$11$1$1.openEngineDialog(this.holder);
        }
    }
}
