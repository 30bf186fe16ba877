package com.jalrirel.android.emissionsprecheck;

import androidx.compose.runtime.MutableState;

import kotlin.Lazy;

import com.jalrirel.android.emissionsprecheck.internal.EmissionsTestListBinding;

import kotlin.jvm.functions.Function1;

public final class EmissionsPrecheckListFunction implements Function1 {
    public final int selector;
    public final Object target;

    /**
     * Selector 0 needs a MutableState target and an EmissionsTestListBinding argument, and any other
     * selector needs an Lazy target and an Integer argument, or a cast throws.
     */
    public EmissionsPrecheckListFunction(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    // The selector picks which lambda body runs on the captured target.
    @Override
    public final Object invoke(Object p1) {
        switch (this.selector) {
            case 0:
                return EmissionsPrecheckActivity$onCreate$1$1$1$1.setSelectedBinding((MutableState) this.target, (EmissionsTestListBinding) p1);
            default:
                return EmissionsPrecheckActivity$onCreate$1$1$1$2.trackRatingFeedback((Integer) p1, (Lazy) this.target);
        }
    }
}
