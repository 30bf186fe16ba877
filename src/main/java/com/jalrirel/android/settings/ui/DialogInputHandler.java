/*
 * Turns a String event into a call on one of four setters, passing the captured MutableState along
 * with the string; kind picks the setter, and its result is returned unchanged.
 */
package com.jalrirel.android.settings.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class DialogInputHandler implements Function1 {
    public final int kind;
    public final MutableState first;

    public DialogInputHandler(MutableState state, int i) {
        this.kind = i;
        this.first = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        MutableState state = this.first;
        // The cast runs before the switch, so a non-String argument throws ClassCastException for
        // every kind, while null passes through as a null String.
        String str = (String) obj;
        switch (i) {
            case 0:
                return DemoCodesDialogKt$DemoCodesDialog$7.setStoredCodesAction(state, str);
            case 1:
                return DemoCodesDialogKt$DemoCodesDialog$7.setPendingCodesAction(state, str);
            case 2:
                return ServerOverrideDialogKt$ServerOverrideDialog$4.onCustomUrlChanged(state, str);
            // Kind 3, any larger kind and any negative kind land here.
            default:
                return VinOverrideDialogKt$VinOverrideDialog$4.onVinChanged(state, str);
        }
    }
}
