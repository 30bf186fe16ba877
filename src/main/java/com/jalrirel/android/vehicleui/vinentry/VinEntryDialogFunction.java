/*
 * Bundles two no-argument functions so that one callback can hand both to a static handler; kind,
 * fixed at construction, picks which of three handlers receives them.
 */
package com.jalrirel.android.vehicleui.vinentry;

import kotlin.jvm.functions.Function0;

public final class VinEntryDialogFunction implements Function0 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;

    public VinEntryDialogFunction(Function0 function0, Function0 function02, int i) {
        this.kind = i;
        this.first = function0;
        this.second = function02;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind is not checked: 0 and 1 each pick their own handler, and every other value,
        // negatives included, falls to the VinEntryDialogs$7 handler.
        switch (this.kind) {
            case 0:
                return VinEntryActivityKt$VinDetailDialogs$2.invokeBoth(this.first, this.second);
            case 1:
                return VinEntryActivityKt$VinEntryDialogs$4.invokeBoth(this.first, this.second);
            default:
                return VinEntryActivityKt$VinEntryDialogs$7.invokeBoth(this.first, this.second);
        }
    }
}
