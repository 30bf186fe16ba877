/*
 * Picks between two back-press handlers for one OnBackPressedDispatcher, called only when this
 * Function0 runs. Mode 0 calls the downsell page's onBackPressedCallback.
 */
package com.jalrirel.android.premiumsell.internal.ui.pages;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

public final class DownsellOrStandardPageSupplier implements Function0 {
    public final int mode;
    public final OnBackPressedDispatcher sellPage;

    public DownsellOrStandardPageSupplier(OnBackPressedDispatcher sellPage, int mode) {
        this.mode = mode;
        this.sellPage = sellPage;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        OnBackPressedDispatcher sellPage = this.sellPage;
        switch (mode) {
            case 0:
                return DownsellPageKt$DownsellPage$1.onBackPressedCallback(sellPage);
            // Mode 1 and every other non-zero value, negatives included, take the standard page's
            // handleBackPressed.
            default:
                return StandardSellPageKt$StandardSellPage$1.handleBackPressed(sellPage);
        }
    }
}
