package com.jalrirel.android.settings.ui;

import j1.h_2;

import kotlin.jvm.functions.Function0;

public final class DemoCodesDialogThunk implements Function0 {
    public final int kind;
    public final h_2 first;

    public DemoCodesDialogThunk(h_2 focusManager, int i) {
        this.kind = i;
        this.first = focusManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        h_2 focusManager = this.first;
        // Only kind 0 moves focus. Every other kind clears it, so a wrong kind silently changes
        // focus behaviour.
        switch (i) {
            case 0:
                return DemoCodesDialogKt$DemoCodesDialog$7.moveFocusAction(focusManager);
            default:
                return DemoCodesDialogKt$DemoCodesDialog$7.clearFocusAction(focusManager);
        }
    }
}
