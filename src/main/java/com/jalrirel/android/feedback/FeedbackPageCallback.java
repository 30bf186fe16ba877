/*
 * Adapts one of two feedback-page callbacks to a no-argument Function0, with caseIndex choosing
 * the target each time invoke() runs. Case 0 casts argument to a Function0 and passes it before
 * state. Any other index casts argument to a String and passes state first.
 */
package com.jalrirel.android.feedback;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class FeedbackPageCallback implements Function0 {
    // Selects which callback body invoke() runs.
    public final int caseIndex;
    public final Object argument;
    public final MutableState state;

    public FeedbackPageCallback(Object obj, MutableState state, int i) {
        this.caseIndex = i;
        this.argument = obj;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return CfcFeedbackPageKt$CfcFeedbackPage$15.invokeExitIfNotPosting((Function0) this.argument, this.state);
            default:
                return CfcFeedbackPageKt$CfcFeedbackPage$17$1$2$1.selectDidNotAttemptReason(this.state, (String) this.argument);
        }
    }
}
