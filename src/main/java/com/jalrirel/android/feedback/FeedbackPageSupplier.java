/*
 * Wraps a single Function0 so that invoke() hands it to one of four feedback-page actions chosen
 * by caseIndex. Indexes 0, 1 and 2 each map to their own action, and any other value, negatives
 * included, falls through to the retry action. Whatever that action returns is returned unchanged.
 */
package com.jalrirel.android.feedback;

import kotlin.jvm.functions.Function0;

public final class FeedbackPageSupplier implements Function0 {
    // Selects which callback body invoke() runs.
    public final int caseIndex;
    public final Function0 action;

    public FeedbackPageSupplier(int i, Function0 function0) {
        this.caseIndex = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                return CfcFeedbackPageKt$CfcFeedbackPage$16$1.runLoadCfcCacheAction(function0);
            case 1:
                return CfcFeedbackPageKt$CfcFeedbackPage$16$2$1.runPostFeedbackAction(function0);
            case 2:
                return CfcFeedbackPageKt$CfcFeedbackPage$16$3$1.runDidNotRepairFeedbackAction(function0);
            default:
                return CfcFeedbackPageKt$CfcFeedbackPage$16$4.runPostFeedbackRetryAction(function0);
        }
    }
}
