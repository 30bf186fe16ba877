package com.jalrirel.android.tirespage.internal;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** One Function0 for several penny test page lambdas, chosen by dispatchIndex. */
public final class PennyTestPageThunk implements Function0 {

    public final int dispatchIndex;

    public final MutableState penny;

    public PennyTestPageThunk(MutableState state, int i) {
        this.dispatchIndex = i;
        this.penny = state;
    }

    @Override
    public final Object invoke() {
        int i = this.dispatchIndex;
        MutableState state = this.penny;
        // Index 0 runs the onClick handler and every other index shows manual entry. Both act on
        // the same MutableState state.
        switch (i) {
            case 0:
                return PennyTestPageKt$PennyTestPage$10.onClick(state);
            default:
                return PennyTestPageKt$PennyTestPage$7$1$2.showManualEntry(state);
        }
    }
}
