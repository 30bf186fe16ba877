/*
 * Holds a NavHostController and a SettingsViewModel and passes both, controller first, to one of
 * two helpers: kind 0 calls navigateToDeleteAccountDialog and any other kind calls deleteAccount.
 */
package com.jalrirel.android.settings.ui;

import com.jalrirel.android.settings.ui.SettingsViewModel;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class SettingsNavRouteThunk implements Function0 {
    public final int kind;
    public final NavHostController first;
    public final SettingsViewModel second;

    public SettingsNavRouteThunk(NavHostController navHostController, SettingsViewModel viewModel, int i) {
        this.kind = i;
        this.first = navHostController;
        this.second = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The two targets live on different classes, $1 and $6, so they cannot be merged into one
        // call by changing only the method name.
        switch (this.kind) {
            case 0:
                return SettingsNavHostKt$addSettingsNavHost$1$1.navigateToDeleteAccountDialog(this.first, this.second);
            default:
                return SettingsNavHostKt$addSettingsNavHost$1$6.deleteAccount(this.first, this.second);
        }
    }
}
