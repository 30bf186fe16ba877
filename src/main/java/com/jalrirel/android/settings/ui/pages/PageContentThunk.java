package com.jalrirel.android.settings.ui.pages;

import Q0.b0_2;

import android.content.Context;

import j1.h_2;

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
        // first must match the kind: an h_2 for 0, a b0_2 for 1, and a Context for any other
        // value, or the cast throws.
        switch (i) {
            case 0:
                return SettingsChangePhonePageKt$SettingsChangePhonePage$3$2.moveFocusNext((h_2) obj);
            case 1:
                return SettingsPageKt$SettingsPage$2$1.showZipDialog((b0_2) obj);
            default:
                return SettingsPageKt$SettingsPage$2$1.openSensorManagement((Context) obj);
        }
    }
}
