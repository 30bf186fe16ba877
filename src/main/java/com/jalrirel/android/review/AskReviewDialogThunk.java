package com.jalrirel.android.review;

import j1.h_2;

import kotlin.jvm.functions.Function0;

public final class AskReviewDialogThunk implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int activity;
    public final h_2 lifecycleOwner;

    public AskReviewDialogThunk(h_2 lifecycleOwner, int activity) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke() {
        // Only 0 routes to the AskReviewDialog$18$1$1 onClearFocus. Every other value uses the
        // $29$1$1 one, each with the captured h_2.
        switch (activity) {
            case 0:
                return AskReviewDialogKt$AskReviewDialog$18$1$1.onClearFocus(lifecycleOwner);
            default:
                return AskReviewDialogKt$AskReviewDialog$29$1$1.onClearFocus(lifecycleOwner);
        }
    }
}
