package com.jalrirel.android.tirespage.internal;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

/** One Function0 for several penny test page lambdas, chosen by dispatchIndex. */
public final class PennyTestPageThunk implements Function0 {

    public final int dispatchIndex;

    public final b0_2 penny;

    public PennyTestPageThunk(b0_2 state, int i) {
        this.dispatchIndex = i;
        this.penny = state;
    }

    @Override
    public final Object invoke() {
        int i = this.dispatchIndex;
        b0_2 state = this.penny;
        // Index 0 runs the onClick handler and every other index shows manual entry. Both act on
        // the same b0_2 state.
        switch (i) {
            case 0:
                return PennyTestPageKt$PennyTestPage$10.onClick(state);
            default:
                return PennyTestPageKt$PennyTestPage$7$1$2.showManualEntry(state);
        }
    }
}
