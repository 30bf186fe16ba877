/*
 * Casts the captured function to OfflineScanStageMatcher and passes it, with the tested object, to
 * matchesInfoPredicate for branch 0 or matchesVinPredicate otherwise.
 */
package com.jalrirel.android.mainactivity.offlinescan;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class OfflineScanStagePredicate implements Predicate {
    public final int branch;
    /**
     * Declared as Function1 but must hold an OfflineScanStageMatcher; any other Function1 throws
     * ClassCastException in test.
     */
    public final Function1 function;
    public OfflineScanStagePredicate(Function1 function, int i) {
        this.branch = i;
        this.function = function;
    }

    @Override
    public final boolean test(Object o) {
        boolean result;
        switch (this.branch) {
            case 0:
                result = OfflineScanNeedsInfoPageKt$OfflineScanNeedsInfoPage$4$1$1.matchesInfoPredicate(
                        (OfflineScanStageMatcher) this.function, o);
                break;
            default:
                result = OfflineScanNeedsInfoPageKt$OfflineScanNeedsInfoPage$4$1$1.matchesVinPredicate(
                        (OfflineScanStageMatcher) this.function, o);
                break;
        }
        return result;
    }
}
