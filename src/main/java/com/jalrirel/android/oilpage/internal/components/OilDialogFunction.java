/*
 * Wraps one stored Function0 callback in a Function0 whose invoke passes that callback to one of
 * three static handlers, chosen by a selector fixed at construction, and returns whatever the
 * handler returns.
 */
package com.jalrirel.android.oilpage.internal.components;

import kotlin.jvm.functions.Function0;

public final class OilDialogFunction implements Function0 {
    public final Function0 callback;
    public final int selector;

    public OilDialogFunction(int i, Function0 callback) {
        this.selector = i;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 and 1 pick the dismiss and retry handlers. Any other value, including
        // negatives, falls through to the reload handler.
        switch (this.selector) {
            case 0:
                return EventHandlingKt$OilReplacementPostFailedDialog$2.invokeOnDismiss(this.callback);
            case 1:
                return EventHandlingKt$OilReplacementPostFailedDialog$3.invokeOnRetry(this.callback);
            default:
                return OilWearItemPageHeaderKt$NetworkErrorView$1.invokeReloadTapped(this.callback);
        }
    }
}
