/*
 * Passes the captured Function1 to invokeNewDialogWithNull on one of five holder classes chosen by
 * branch and returns that call's result.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearedCodesDialogSupplier implements Function0 {
    public final int branch;
    public final Function1 function;
    public ClearedCodesDialogSupplier(Function1 function, int i) {
        this.branch = i;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // The method name is the same in every case and only the holder differs: 0 uses $10, 1
        // uses $12, 2 uses $4, 3 uses $6, and 4 or any other value uses $8; the mapping is not in
        // numeric order, so check it before adding a branch.
        return switch (branch) {
            case 0 -> ClearedCodesDialogsKt$ClearedCodesDialogs$10.invokeNewDialogWithNull(function);
            case 1 -> ClearedCodesDialogsKt$ClearedCodesDialogs$12.invokeNewDialogWithNull(function);
            case 2 -> ClearedCodesDialogsKt$ClearedCodesDialogs$4.invokeNewDialogWithNull(function);
            case 3 -> ClearedCodesDialogsKt$ClearedCodesDialogs$6.invokeNewDialogWithNull(function);
            default -> ClearedCodesDialogsKt$ClearedCodesDialogs$8.invokeNewDialogWithNull(function);
        };
    }
}
