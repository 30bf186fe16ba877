package com.jalrirel.android.review;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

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
        // selector. 0 and 1 need Function2, MutableIntState and MutableState. Any other value needs CoroutineScope, Function0 and
        // Function1. A wrong combination throws ClassCastException at invoke time.
        switch (activity) {
            case 0:
                return AskReviewDialogKt$AskReviewDialog$21.onSubmitNegativeFeedback((Function2) lifecycleOwner, (MutableIntState) repository, (MutableState) index);
            case 1:
                return AskReviewDialogKt$AskReviewDialog$32.onSubmitInAppFeedback((Function2) lifecycleOwner, (MutableIntState) repository, (MutableState) index);
            default:
                return AskReviewDialogKt$AskReviewDialog$25.onAppSupportClick((CoroutineScope) lifecycleOwner, (Function0) repository, (Function1) index);
        }
    }
}
