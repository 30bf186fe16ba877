/*
 * Stateless Function1 that passes a PrimitiveArgsBuilder to putEmailSupportArg and returns its
 * result; any other argument type throws ClassCastException at the cast.
 */
package com.jalrirel.android.review;

import com.jalrirel.android.arguments.PrimitiveArgsBuilder;

import kotlin.jvm.functions.Function1;

public final class AskReviewEmailSupportMapper implements Function1 {

    @Override
    public final Object invoke(Object p0) {
        PrimitiveArgsBuilder builder = (PrimitiveArgsBuilder) p0;
        return AskReviewDialogKt$AskReviewDialog$emailSupport$1$1.putEmailSupportArg(builder);
    }
}
