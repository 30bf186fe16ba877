package com.jalrirel.android.premiumsell.internal.ui;

import androidx.compose.runtime.State;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 for three handlers chosen by mode: 0 standard checkout, 1 downsell checkout, any
 * other value post-purchase navigation.
 */
public final class SellPageDeferredAction implements Function0 {
    public final int mode;
    public final SellPageActivity activity;
    public final Object arg;

    public SellPageDeferredAction(SellPageActivity activity, State arg, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.arg = arg;
    }

    /**
     * Fixes mode at 2, so invoke always takes the default branch and casts arg to NavHostController.
     */
    public SellPageDeferredAction(NavHostController arg, SellPageActivity activity) {
        this.mode = 2;
        this.arg = arg;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    State callback = (State) arg;
                    return SellPageActivity$onCreate$1$2$1$1.onStandardCheckoutClicked(activity, callback);
                }
            case 1:
                {
                    State callback = (State) arg;
                    return SellPageActivity$onCreate$1$2$1$2.onDownsellCheckoutClicked(activity, callback);
                }
            // Every mode other than 0 and 1 lands here, so arg must then be a NavHostController.
            default:
                return SellPageActivity$onCreate$1.onPostPurchaseNavigated((NavHostController) arg, activity);
        }
    }
}
