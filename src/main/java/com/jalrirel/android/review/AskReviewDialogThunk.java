package com.jalrirel.android.review;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class AskReviewDialogThunk implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int activity;
    public final FocusManager lifecycleOwner;

    public AskReviewDialogThunk(FocusManager lifecycleOwner, int activity) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke() {
        // Only 0 routes to the AskReviewDialog$18$1$1 onClearFocus. Every other value uses the
        // $29$1$1 one, each with the captured FocusManager.
        switch (activity) {
            case 0:
                return AskReviewDialogKt$AskReviewDialog$18$1$1.onClearFocus(lifecycleOwner);
            default:
                return AskReviewDialogKt$AskReviewDialog$29$1$1.onClearFocus(lifecycleOwner);
        }
    }
}
