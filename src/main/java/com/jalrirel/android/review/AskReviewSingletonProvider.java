/*
 * Stateless Function0 that returns invokeLambda's result each time it is called, with nothing
 * captured.
 */
package com.jalrirel.android.review;

import kotlin.jvm.functions.Function0;

public final class AskReviewSingletonProvider implements Function0 {

    @Override
    public final Object invoke() {
        return ComposableSingletons$AskReviewDialogKt$1.invokeLambda();
    }
}
