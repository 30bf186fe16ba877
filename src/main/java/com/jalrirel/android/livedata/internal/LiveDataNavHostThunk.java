package com.jalrirel.android.livedata.internal;

import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;

/**
 * For kinds 0 and 1, cellLayer must be a NavHostController. For any other kind it must be a MutableState. A mismatch
 * only fails, with ClassCastException, when invoked.
 */
public final class LiveDataNavHostThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final java.lang.Object cellLayer;

    public LiveDataNavHostThunk(final int to, final java.lang.Object func) {
        this.kind = to;
        this.cellLayer = func;
    }
    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveDataNavHostKt$LiveDataNavHost$1$1$1.navigateToFavoriteGauges((NavHostController)this.cellLayer);
            case 1:
                return LiveDataNavHostKt$LiveDataNavHost$1$1$2.navigateBack((NavHostController)this.cellLayer);
            default:
                return LiveDataNavHostKt$LiveDataNavHost$1$1$1.enableRatingDialog((MutableState)this.cellLayer);
        }
    }
}
