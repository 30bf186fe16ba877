/*
 * Compares the captured OfflineScanStage with the stage passed to invoke, using isSameInfoInstant
 * for branch 0 and isSameVinInstant for any other branch.
 */
package com.jalrirel.android.mainactivity.offlinescan;

import kotlin.jvm.functions.Function1;

public final class OfflineScanStageMatcher implements Function1 {
    public final int branch;
    public final OmniOfflineScanManager.OfflineScanStage stage;
    /**
     * OfflineScanStagePredicate casts its function field to this class, so an instance of this
     * type must be what it receives.
     */
    public OfflineScanStageMatcher(OmniOfflineScanManager.OfflineScanStage stage, int i) {
        this.branch = i;
        this.stage = stage;
    }

    @Override
    public final Object invoke(Object o) {
        boolean result;
        switch (this.branch) {
            case 0:
                result = OfflineScanNeedsInfoPageKt$OfflineScanNeedsInfoPage$4$1$1.isSameInfoInstant(
                        stage, (OmniOfflineScanManager.OfflineScanStage) o);
                break;
            default:
                result = OfflineScanNeedsInfoPageKt$OfflineScanNeedsInfoPage$4$1$1.isSameVinInstant(
                        stage, (OmniOfflineScanManager.OfflineScanStage) o);
                break;
        }
        // The primitive boolean is autoboxed to Boolean because invoke returns Object.
        return result;
    }
}
