/*
 * Holds no captured state; branch alone picks which of three static methods is invoked, and the
 * result is returned unchanged.
 */
package com.jalrirel.android.mainactivity.misseddtc;

import kotlin.jvm.functions.Function0;

public final class MissedDtcPageSupplier implements Function0 {
    public final int branch;

    public MissedDtcPageSupplier(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke() {
        // Branches 0 and 1 call emptyAction on two different holders, so they are not
        // interchangeable; any value outside 0 and 1 calls createInitialState.
        switch (branch) {
            case 0:
                return ComposableSingletons$MissedDtcPageKt$2.emptyAction();
            case 1:
                return ComposableSingletons$MissedDtcPageKt$lambda$1290401632$1.emptyAction();
            default:
                return MissedDtcPageKt$MissedDtcPage$5$1.createInitialState();
        }
    }
}
