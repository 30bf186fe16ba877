/*
 * Adapts a one-argument Kotlin function by casting its argument to Float and returning the result
 * of onValueChange.
 */
package com.jalrirel.android.tirespage.internal;

import kotlin.jvm.functions.Function1;

public final class PennyTestFloatLambda implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return ComposableSingletons$PennyTestPageKt$lambda$1680815303$1.onValueChange((Float) obj);
    }
}
