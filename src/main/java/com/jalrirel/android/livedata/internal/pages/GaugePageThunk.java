package com.jalrirel.android.livedata.internal.pages;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Back handling shares one OnBackPressedDispatcher. Kind 0 serves the add page, 1 serves favorites, and any other
 * value serves the live data page.
 */
public final class GaugePageThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final OnBackPressedDispatcher state;

    public GaugePageThunk(final OnBackPressedDispatcher source, final int to) {
        this.kind = to;
        this.state = source;
    }
    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return AddGaugePageKt$AddGaugePage$1.dispatchBackPress(this.state);
            case 1:
                return FavoriteGaugesPageKt$FavoriteGaugesPage$1.onBackPressed(this.state);
            default:
                return LiveDataPageKt$LiveDataPage$5$1.handleBack(this.state);
        }
    }
}
