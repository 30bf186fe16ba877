/*
 * Holds no captured state: branch picks one of three static calls, and that call's result is
 * returned unchanged.
 */
package com.jalrirel.android.mainactivity.offlinescan;

import kotlin.jvm.functions.Function0;

public final class OfflineScanSupplier implements Function0 {
    public final int branch;

    public OfflineScanSupplier(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke() {
        // Branches 0 and 1 call unitCallback on two different holders; every other value calls
        // createDialogVisibleState.
        switch (branch) {
            case 0:
                return ComposableSingletons$OfflineScanNeedsInfoPageKt$1.unitCallback();
            case 1:
                return ComposableSingletons$OfflineScansCardKt$lambda$1442231259$1.unitCallback();
            default:
                return OfflineScansCardKt$OfflineScansCard$1$1.createDialogVisibleState();
        }
    }
}
