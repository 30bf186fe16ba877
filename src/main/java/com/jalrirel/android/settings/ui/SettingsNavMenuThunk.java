/*
 * Wraps a SettingsViewModel as a no-argument callback that, by kind, calls one of four helpers:
 * onDeleteAccountEventCleared, clearPhoneEvent, clearNameEvent or logout, each receiving only the
 * view model.
 */
package com.jalrirel.android.settings.ui;

import com.jalrirel.android.settings.ui.SettingsViewModel;

import kotlin.jvm.functions.Function0;

public final class SettingsNavMenuThunk implements Function0 {
    public final int kind;
    public final SettingsViewModel first;

    public SettingsNavMenuThunk(int i, SettingsViewModel viewModel) {
        this.kind = i;
        this.first = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        SettingsViewModel viewModel = this.first;
        // Only 0 to 2 pick one of the clearing helpers; any other kind, negative values included,
        // reaches logout rather than raising an error.
        switch (i) {
            case 0:
                return SettingsNavHostKt$addSettingsNavHost$1$1.onDeleteAccountEventCleared(viewModel);
            case 1:
                return SettingsNavHostKt$addSettingsNavHost$1$2.clearPhoneEvent(viewModel);
            case 2:
                return SettingsNavHostKt$addSettingsNavHost$1$3.clearNameEvent(viewModel);
            default:
                return SettingsNavHostKt$addSettingsNavHost$1$5.logout(viewModel);
        }
    }
}
