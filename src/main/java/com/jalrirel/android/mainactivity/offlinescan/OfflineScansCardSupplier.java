/*
 * Passes the captured MutableState to showDialogState when branch is 0 and to hideDialogState
 * otherwise, returning that call's result.
 */
package com.jalrirel.android.mainactivity.offlinescan;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class OfflineScansCardSupplier implements Function0 {
    public final int branch;
    public final MutableState state;

    public OfflineScansCardSupplier(MutableState state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // A negative branch also reaches hideDialogState, since only 0 is matched explicitly.
        return switch (branch) {
            case 0 -> OfflineScansCardKt$OfflineScansCard$1$1.showDialogState(state);
            default -> OfflineScansCardKt$OfflineScansCard$1$1.hideDialogState(state);
        };
    }
}
