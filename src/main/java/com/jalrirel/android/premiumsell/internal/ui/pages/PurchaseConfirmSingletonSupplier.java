/*
 * Function0 whose mode picks one of two callbacks on the same composable singleton holder: 0 runs
 * noOpFirstCallback, any other value noOpSecondCallback; it holds no other state.
 */
package com.jalrirel.android.premiumsell.internal.ui.pages;

import kotlin.jvm.functions.Function0;

public final class PurchaseConfirmSingletonSupplier implements Function0 {
    public final int mode;

    public PurchaseConfirmSingletonSupplier(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ComposableSingletons$PurchaseConfirmPageKt$lambda$1092992764$1.noOpFirstCallback();
            default:
                return ComposableSingletons$PurchaseConfirmPageKt$lambda$1092992764$1.noOpSecondCallback();
        }
    }
}
