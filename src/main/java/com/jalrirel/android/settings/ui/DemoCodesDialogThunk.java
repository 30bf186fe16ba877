/*
 * Wraps one captured FocusManager as a no-argument callback, with kind choosing which of two focus
 * helpers on DemoCodesDialogKt$DemoCodesDialog$7 receives it when invoked.
 */
package com.jalrirel.android.settings.ui;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class DemoCodesDialogThunk implements Function0 {
    public final int kind;
    public final FocusManager first;

    public DemoCodesDialogThunk(FocusManager focusManager, int i) {
        this.kind = i;
        this.first = focusManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        FocusManager focusManager = this.first;
        // Only 0 selects moveFocusAction; any other kind, negative ones included, falls to
        // clearFocusAction.
        switch (i) {
            case 0:
                return DemoCodesDialogKt$DemoCodesDialog$7.moveFocusAction(focusManager);
            default:
                return DemoCodesDialogKt$DemoCodesDialog$7.clearFocusAction(focusManager);
        }
    }
}
