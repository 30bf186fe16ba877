/*
 * Turns a shared MutableState holder and a list into a no-argument callback; kind, set at
 * construction, decides which of three static page handlers receives them when invoked.
 */
package com.jalrirel.android.vehicleui.vinentry;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class VinEntryListFunction implements Function0 {
    public final int kind;
    public final MutableState holder;
    public final List list;

    public VinEntryListFunction(List list, MutableState holder, int i) {
        this.kind = i;
        this.list = list;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The handlers take holder before list, the reverse of the constructor's order; 0 and 1
        // pick their own handler, and any other kind reaches the third one.
        switch (this.kind) {
            case 0:
                return VinEntryActivityKt$VinEntryPage$11$1$11$1$1.openYearDialog(this.holder, this.list);
            case 1:
                return VinEntryActivityKt$VinEntryPage$11$1$11$1$1.openMakeDialog(this.holder, this.list);
            default:
                return VinEntryActivityKt$VinEntryPage$11$1$11$1$1.openModelDialog(this.holder, this.list);
        }
    }
}
