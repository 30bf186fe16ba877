/*
 * Turns an int mode fixed at construction into one of five activity handlers, run when this
 * Function0 is invoked. Modes 0 and 1 call two different onRetryClicked methods, 2 continues from
 * confirm and 3 opts out.
 */
package com.jalrirel.android.premiumsell.internal.ui;

import kotlin.jvm.functions.Function0;

public final class SellPageDispatchAction implements Function0 {
    public final int mode;
    public final SellPageActivity activity;

    public SellPageDispatchAction(SellPageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        SellPageActivity activity = this.activity;
        switch (mode) {
            case 0:
                return SellPageActivity$onCreate$1$2$1$1.onRetryClicked(activity);
            case 1:
                return SellPageActivity$onCreate$1$2$1$2.onRetryClicked(activity);
            case 2:
                return SellPageActivity$onCreate$1$2$1$3.onContinueClickedFromConfirm(activity);
            case 3:
                return SellPageActivity$onCreate$1$2$1$3.onOptOutClicked(activity);
            // Any mode outside 0 to 3, including negatives, ends here: mode 7 continues from
            // purchase.
            default:
                return SellPageActivity$onCreate$1$2$1$3.onContinueClickedFromPurchase(activity);
        }
    }
}
