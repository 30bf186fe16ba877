package com.jalrirel.android.tirespage.internal;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

/** One Function0 for several penny test lambdas, chosen by dispatchIndex. */
public final class PennyTestErrorThunk implements Function0 {

    public final Object payload;

    public final int dispatchIndex;

    public PennyTestErrorThunk(int i, Object obj) {
        this.dispatchIndex = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.dispatchIndex;
        Object obj = this.payload;
        // Index 0 needs a OnBackPressedDispatcher payload. Any other index needs a Function0 retry callback, and a
        // payload of the wrong type throws ClassCastException.
        switch (i) {
            case 0:
                return PennyTestPageKt$PennyTestPage$5.onClick((OnBackPressedDispatcher) obj);
            default:
                return TiresWearItemPageHeaderKt$NetworkErrorView$1.retry((Function0) obj);
        }
    }
}
