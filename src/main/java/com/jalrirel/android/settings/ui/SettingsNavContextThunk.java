/*
 * Pairs a Context with a SettingsViewModel and, when invoked, passes both, context first, to one
 * of two helpers on SettingsNavHostKt$addSettingsNavHost$1$1: kind 0 selects showPrivacyPolicy2
 * and every other value showTos2.
 */
package com.jalrirel.android.settings.ui;

import com.jalrirel.android.settings.ui.SettingsViewModel;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class SettingsNavContextThunk implements Function0 {
    public final int kind;
    public final Context first;
    public final SettingsViewModel second;

    public SettingsNavContextThunk(Context context, SettingsViewModel viewModel, int i) {
        this.kind = i;
        this.first = context;
        this.second = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind is not validated, so a mistyped value silently takes the showTos2 path rather than
        // failing.
        switch (this.kind) {
            case 0:
                return SettingsNavHostKt$addSettingsNavHost$1$1.showPrivacyPolicy2(this.first, this.second);
            default:
                return SettingsNavHostKt$addSettingsNavHost$1$1.showTos2(this.first, this.second);
        }
    }
}
