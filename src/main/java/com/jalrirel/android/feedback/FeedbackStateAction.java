/*
 * Binds a two-argument handler and a PageState into a no-argument Function0 for the feedback page.
 * On invoke(), caseIndex 0 routes both to the negative-feedback submit and every other index to
 * the positive one. The handler is never called directly here, only passed on.
 */
package com.jalrirel.android.feedback;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class FeedbackStateAction implements Function0 {
    // Selects which callback body invoke() runs.
    public final int caseIndex;
    public final Function2 handler;
    public final PageState pageState;

    public FeedbackStateAction(Function2 handler, PageState pageState, int i) {
        this.caseIndex = i;
        this.handler = handler;
        this.pageState = pageState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return CfcFeedbackPageKt$CfcFeedbackPage$17$1$2$1.submitNegativeFeedback(this.handler, this.pageState);
            default:
                return CfcFeedbackPageKt$CfcFeedbackPage$17$1$2$1.submitPositiveFeedback(this.handler, this.pageState);
        }
    }
}
