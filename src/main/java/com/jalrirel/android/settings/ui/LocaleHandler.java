/*
 * Maps a Locale to what one of two helpers returns: kind 0 picks languageLabel and any other kind
 * picks capitalizedCountryName.
 */
package com.jalrirel.android.settings.ui;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class LocaleHandler implements Function1 {
    public final int kind;

    public LocaleHandler(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // A non-Locale argument throws ClassCastException before either branch runs.
        Locale locale = (Locale) obj;
        switch (i) {
            case 0:
                return SettingsNavHostKt$addSettingsNavHost$1$8.languageLabel(locale);
            default:
                return SettingsNavHostKt$addSettingsNavHost$1$9.capitalizedCountryName(locale);
        }
    }
}
