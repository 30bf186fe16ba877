package com.jalrirel.android.settings.ui.pages;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class PageContentThunk implements Function0 {
    public final int kind;
    public final Object first;

    public PageContentThunk(int i, Object obj) {
        this.kind = i;
        this.first = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.first;
        // first must match the kind: an FocusManager for 0, a MutableState for 1, and a Context for any other
        // value, or the cast throws.
        switch (i) {
            case 0:
                return SettingsChangePhonePageKt$SettingsChangePhonePage$3$2.moveFocusNext((FocusManager) obj);
            case 1:
                return SettingsPageKt$SettingsPage$2$1.showZipDialog((MutableState) obj);
            default:
                return SettingsPageKt$SettingsPage$2$1.openSensorManagement((Context) obj);
        }
    }
}
