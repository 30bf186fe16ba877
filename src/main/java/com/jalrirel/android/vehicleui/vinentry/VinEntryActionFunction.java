/*
 * Defers one of two VinEntryActivity handlers behind a no-argument Kotlin function: the
 * constructor used fixes kind and the value stored with the activity, and invoke passes them to
 * the matching static handler each time it runs.
 */
package com.jalrirel.android.vehicleui.vinentry;

import kotlin.jvm.functions.Function0;

public final class VinEntryActionFunction implements Function0 {
    public final int kind;
    public final VinEntryActivity activity;
    public final Object value;

    public VinEntryActionFunction(VinEntryActivity vinEntryActivity, VinEntryViewModel.State state) {
        this.kind = 0;
        this.activity = vinEntryActivity;
        this.value = state;
    }

    public VinEntryActionFunction(Integer integer, VinEntryActivity vinEntryActivity) {
        this.kind = 1;
        this.value = integer;
        this.activity = vinEntryActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the State constructor sets kind 0, so the State cast cannot fail here; every other
        // instance holds an Integer.
        switch (this.kind) {
            case 0:
                return VinEntryActivity$onCreate$1$1$1$1.handleState(this.activity, (VinEntryViewModel.State) this.value);
            default:
                return VinEntryActivity$onCreate$1$1$1$1.handleValue((Integer) this.value, this.activity);
        }
    }
}
