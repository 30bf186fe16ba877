/*
 * Turns a stored Function0 handler into a Function1 that passes an Integer argument, together with
 * that handler, to the page callback.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoDtcHubPageIntegerAction implements Function1 {
    public final Function0 handler;

    public NoDtcHubPageIntegerAction(Function0 handler) {
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Integer argument throws ClassCastException before the callback runs.
        return NoDtcHubPageKt$NoDtcHubPage$3$1.invokeCallback((Integer) obj, this.handler);
    }
}
