/*
 * Function0 with no captured state. Each invoke returns whatever one of four state factories
 * produces.
 */
package com.jalrirel.android.mainactivity;

import kotlin.jvm.functions.Function0;

// Runs the state factory lambda selected by index.
public final class MainActivityNoArgInvoker implements Function0 {
    public final int index;
    @Override
    public final Object invoke() {
        // Index 3 and any out-of-range value go to createDialogState.
        switch(this.index) { case 0: return MainActivity$onCreate$2$5$1$4.createSheetOpenState();
 case 1: return MainActivity$onCreate$2$5$1$4.createOmniPullOpenState();
 case 2: return MainActivity$onCreate$2$5$1$4$5$1$1.createActionItemsBadgeState();
 default: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$9.createDialogState(); } }
    public MainActivityNoArgInvoker(int index) { this.index=index; }
}
