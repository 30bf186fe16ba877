/*
 * Routes a no-argument call to one of three static methods by branch, passing the single captured
 * value after casting it to the type that branch expects.
 */
package com.jalrirel.android.mainactivity.misseddtc;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class MissedDtcPageDispatcher implements Function0 {
    public final int branch;

    /**
     * The type depends on branch: MutableState for 0 and 1, Context for any other value; a mismatch throws
     * ClassCastException.
     */
    public final Object value;
    public MissedDtcPageDispatcher(int i, Object o) {
        this.branch = i;
        this.value = o;
    }

    @Override
    public final Object invoke() {
        var v = this.value;
        var b = this.branch;
        // For example, branch 1 with a MutableState calls closeDialog on it; branch 2, or any
        // negative branch, casts value to Context for openWithContext.
        return switch(b) {
            case 0 -> MissedDtcPageKt$MissedDtcPage$5$1.openDialog((MutableState) v);
            case 1 -> MissedDtcPageKt$MissedDtcPage$5$1.closeDialog((MutableState) v);
            default -> MissedDtcPageKt$MissedDtcPage$5$1.openWithContext((Context) v);
        };
    }
}
