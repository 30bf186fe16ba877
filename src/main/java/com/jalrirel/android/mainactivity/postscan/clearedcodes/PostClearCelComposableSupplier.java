/*
 * Holds no captured state and returns the result of one of seven noOpAction methods on a single
 * holder, selected by branch.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes;

import kotlin.jvm.functions.Function0;

public final class PostClearCelComposableSupplier implements Function0 {
    public final int branch;
    public PostClearCelComposableSupplier(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke() {
        // Branch numbers do not match the method suffixes: 0 maps to noOpAction1, 1 to 6, 2 to 2,
        // 3 to 5, 4 to 4, 5 to 3, and any other value to noOpAction7.
        return switch (branch) {
            case 0 -> ComposableSingletons$PostClearCelPageKt$4.noOpAction1();
            case 1 -> ComposableSingletons$PostClearCelPageKt$4.noOpAction6();
            case 2 -> ComposableSingletons$PostClearCelPageKt$4.noOpAction2();
            case 3 -> ComposableSingletons$PostClearCelPageKt$4.noOpAction5();
            case 4 -> ComposableSingletons$PostClearCelPageKt$4.noOpAction4();
            case 5 -> ComposableSingletons$PostClearCelPageKt$4.noOpAction3();
            default -> ComposableSingletons$PostClearCelPageKt$4.noOpAction7();
        };
    }
}
