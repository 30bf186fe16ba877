package com.jalrirel.android.emissionsprecheck;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class EmissionsPrecheckThunk implements Function0 {
    public final int selector;
    public final Object target;

    /**
     * Selectors 0 to 2 need an EmissionsPrecheckActivity target and any other selector needs a
     * MutableState target, or the cast in invoke throws.
     */
    public EmissionsPrecheckThunk(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    // The selector picks which lambda body runs on the captured target.
    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return EmissionsPrecheckActivity$onCreate$1$1$1$1.openBlog((EmissionsPrecheckActivity) this.target);
            case 1:
                return EmissionsPrecheckActivity$onCreate$1$1$1$1.startScanningAction((EmissionsPrecheckActivity) this.target);
            case 2:
                return EmissionsPrecheckActivity$onCreate$1$1$1$2.finishActivityAction((EmissionsPrecheckActivity) this.target);
            // Every selector outside 0 to 2, negatives included, lands here.
            default:
                return EmissionsPrecheckActivity$onCreate$1$1$1$1.clearSelectedItem((MutableState) this.target);
        }
    }
}
