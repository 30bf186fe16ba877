/*
 * Routes a String edit, together with two captured MutableState values, to a name or phone page
 * helper chosen by kind: 0 for setNameAndClearError, 1 for onPhoneChanged, and any other value for
 * onConfirmPhoneChanged.
 */
package com.jalrirel.android.settings.ui.pages;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class PhoneInputHandler implements Function1 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;

    /**
     * Both states are kept in construction order and passed on in that order, so swapping them at
     * the call site swaps which state each helper gets as its first argument.
     */
    public PhoneInputHandler(MutableState firstState, MutableState secondState, int i) {
        this.kind = i;
        this.first = firstState;
        this.second = secondState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The String cast is done inside each branch, so a non-String argument throws
        // ClassCastException only when invoked, and null passes through unchanged.
        switch (this.kind) {
            case 0: {
                MutableState firstState = this.first;
                String str = (String) obj;
                MutableState secondState = this.second;
                return SettingsChangeNamePageKt$SettingsChangeNamePage$3$2.setNameAndClearError(firstState, secondState, str);
            }
            case 1: {
                String str = (String) obj;
                MutableState firstState = this.first;
                MutableState secondState = this.second;
                return SettingsChangePhonePageKt$SettingsChangePhonePage$3$2.onPhoneChanged(firstState, secondState, str);
            }
            default: {
                String str = (String) obj;
                MutableState firstState = this.first;
                MutableState secondState = this.second;
                return SettingsChangePhonePageKt$SettingsChangePhonePage$3$2.onConfirmPhoneChanged(firstState, secondState, str);
            }
        }
    }
}
