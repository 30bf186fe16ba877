/*
 * Routes text changes to one of two onFeedbackChanged handlers, both given the same captured
 * MutableState, chosen by the selector fixed at construction; 0 picks the first and any other
 * value the second.
 */
package com.jalrirel.android.review;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class AskReviewStringHandler implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int activity;

    public final MutableState lifecycleOwner;

    public AskReviewStringHandler(MutableState lifecycleOwner, int activity) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object p0) {
        MutableState mutableState = lifecycleOwner;
        // The String cast comes before the switch, so a non-String argument fails for every
        // selector, while null passes on to the handler.
        String value = (String) p0;
        switch (activity) {
            case 0:
                return AskReviewDialogKt$AskReviewDialog$18$1$1.onFeedbackChanged(mutableState, value);
            default:
                return AskReviewDialogKt$AskReviewDialog$29$1$1.onFeedbackChanged(mutableState, value);
        }
    }
}
