package com.jalrirel.android.vehicleui.vinentry;

import d.C_2;

import d3.B_2;

import kotlin.jvm.functions.Function0;

public final class VinEntryDispatchFunction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * kind is not checked: 0 and 1 expect a B_2 target and any other value a C_2. A mismatch
     * throws ClassCastException in invoke.
     */
    public VinEntryDispatchFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VinEntryActivity$onCreate$1$1$1$1.handleTarget((B_2) this.target);
            case 1:
                return VinEntryActivity$onCreate$1$1$1$2.handleTarget((B_2) this.target);
            default:
                return VinEntryActivityKt$VinEntryPage$9.handlePageState((C_2) this.target);
        }
    }
}
