package com.jalrirel.android.recalls.internal.ui;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * arg must be a OnBackPressedDispatcher for modes 0 and 1 and a Function0 for every other mode; the cast happens on
 * invoke, not at construction.
 */
public final class RecallsPageSupplier implements Function0 {
    public final int mode;
    public final Object arg;

    public RecallsPageSupplier(int mode, Object arg) {
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object arg = this.arg;
        switch (mode) {
            case 0:
                return RecallDetailKt$RecallSelected$2.onBackClicked((OnBackPressedDispatcher) arg);
            case 1:
                return RecallsPageKt$RecallsPage$3.invokeOnBackPressed((OnBackPressedDispatcher) arg);
            default:
                return RecallsPageKt$RecallsPage$4$1.invokeReloadRecalls((Function0) arg);
        }
    }
}
