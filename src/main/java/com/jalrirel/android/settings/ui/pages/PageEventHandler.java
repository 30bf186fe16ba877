/*
 * Receives an Offset and forwards it, with the captured FocusManager, to a pointer-input helper on
 * either the change-name page (kind 0) or the change-phone page (any other kind).
 */
package com.jalrirel.android.settings.ui.pages;

import androidx.compose.ui.focus.FocusManager;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class PageEventHandler implements Function1 {
    public final int kind;
    public final FocusManager first;

    public PageEventHandler(FocusManager focusManager, int i) {
        this.kind = i;
        this.first = focusManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        FocusManager focusManager = this.first;
        // The cast runs before the switch, so a non-Offset argument throws ClassCastException for
        // either kind.
        Offset event = (Offset) obj;
        switch (i) {
            case 0:
                return SettingsChangeNamePageKt$SettingsChangeNamePage$3$1$1.handlePointerInput(focusManager, event);
            default:
                return SettingsChangePhonePageKt$SettingsChangePhonePage$3$1$1.clearFocusOnPointer(focusManager, event);
        }
    }
}
