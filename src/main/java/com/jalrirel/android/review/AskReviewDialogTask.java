package com.jalrirel.android.review;

import Ae.z_2;

import Q0.a0_2;
import Q0.b0_2;

import gd.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AskReviewDialogTask implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int activity;

    public final Object repository;
    public final Object index;
    public final Object lifecycleOwner;

    /**
     * The constructor takes lifecycleOwner first and the selector last, which differs from the
     * field order.
     */
    public AskReviewDialogTask(Object lifecycleOwner, Object repository, Object index, int activity) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.repository = repository;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The three Object fields are cast only here, so their required types depend on the
        // selector. 0 and 1 need l, a0_2 and b0_2. Any other value needs z_2, Function0 and
        // Function1. A wrong combination throws ClassCastException at invoke time.
        switch (activity) {
            case 0:
                return AskReviewDialogKt$AskReviewDialog$21.onSubmitNegativeFeedback((l) lifecycleOwner, (a0_2) repository, (b0_2) index);
            case 1:
                return AskReviewDialogKt$AskReviewDialog$32.onSubmitInAppFeedback((l) lifecycleOwner, (a0_2) repository, (b0_2) index);
            default:
                return AskReviewDialogKt$AskReviewDialog$25.onAppSupportClick((z_2) lifecycleOwner, (Function0) repository, (Function1) index);
        }
    }
}
