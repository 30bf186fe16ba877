package com.jalrirel.android.vehicleui.vinentry;

import androidx.activity.OnBackPressedDispatcher;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class VinEntryDispatchFunction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * kind is not checked: 0 and 1 expect a NavHostController target and any other value a OnBackPressedDispatcher. A mismatch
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
                return VinEntryActivity$onCreate$1$1$1$1.handleTarget((NavHostController) this.target);
            case 1:
                return VinEntryActivity$onCreate$1$1$1$2.handleTarget((NavHostController) this.target);
            default:
                return VinEntryActivityKt$VinEntryPage$9.handlePageState((OnBackPressedDispatcher) this.target);
        }
    }
}
