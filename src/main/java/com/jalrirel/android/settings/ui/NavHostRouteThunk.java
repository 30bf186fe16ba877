/*
 * Binds one NavHostController to a numeric kind and, when invoked with no arguments, forwards the
 * controller to one of thirty navigation helpers spread over the debug and settings nav host
 * classes. Kinds 0 to 10 target DebugNavHostKt helpers and 11 onward target SettingsNavHostKt
 * helpers, and whatever the helper returns is returned as is. The controller is fixed at
 * construction, so every invocation of a given instance acts on the same controller.
 */
package com.jalrirel.android.settings.ui;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class NavHostRouteThunk implements Function0 {
    public final int kind;
    public final NavHostController first;

    /**
     * Parameters come controller first and kind second, the reverse of the field order; kind is
     * not range-checked, so an out-of-range value silently selects the default branch instead of
     * failing.
     */
    public NavHostRouteThunk(NavHostController navHostController, int i) {
        this.kind = i;
        this.first = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        NavHostController navHostController = this.first;
        // The numbering groups by target class: 0 through 5 go to
        // DebugNavHostKt$addDebugNavHost$1$1 and 11 through 20 share
        // SettingsNavHostKt$addSettingsNavHost$1$1. Renumbering a case changes which helper any
        // instance built with that kind calls.
        switch (i) {
            case 0:
                return DebugNavHostKt$addDebugNavHost$1$1.popBackStack(navHostController);
            case 1:
                return DebugNavHostKt$addDebugNavHost$1$1.navigateToCodesDemo(navHostController);
            case 2:
                return DebugNavHostKt$addDebugNavHost$1$1.navigateToPremiumOverride(navHostController);
            case 3:
                return DebugNavHostKt$addDebugNavHost$1$1.navigateToRateDialog(navHostController);
            case 4:
                return DebugNavHostKt$addDebugNavHost$1$1.navigateToServerOverride(navHostController);
            case 5:
                return DebugNavHostKt$addDebugNavHost$1$1.navigateToVinOverride(navHostController);
            // Kinds 6 to 10 all name popBackStack, but each on a separate class, $2 through $6.
            case 6:
                return DebugNavHostKt$addDebugNavHost$1$2.popBackStack(navHostController);
            case 7:
                return DebugNavHostKt$addDebugNavHost$1$3.popBackStack(navHostController);
            case 8:
                return DebugNavHostKt$addDebugNavHost$1$4.popBackStack(navHostController);
            case 9:
                return DebugNavHostKt$addDebugNavHost$1$5.popBackStack(navHostController);
            case 10:
                return DebugNavHostKt$addDebugNavHost$1$6.popBackStack(navHostController);
            case 11:
                return SettingsNavHostKt$addSettingsNavHost$1$1.popBackStack(navHostController);
            case 12:
                return SettingsNavHostKt$addSettingsNavHost$1$1.navigateToName(navHostController);
            case 13:
                return SettingsNavHostKt$addSettingsNavHost$1$1.navigateToDebug(navHostController);
            case 14:
                return SettingsNavHostKt$addSettingsNavHost$1$1.navigateToLogoutDialog(navHostController);
            case 15:
                return SettingsNavHostKt$addSettingsNavHost$1$1.navigateToSelectLanguage(navHostController);
            case 16:
                return SettingsNavHostKt$addSettingsNavHost$1$1.navigateToSelectCountry(navHostController);
            case 17:
                return SettingsNavHostKt$addSettingsNavHost$1$1.navigateToReleaseNotes(navHostController);
            case 18:
                return SettingsNavHostKt$addSettingsNavHost$1$1.navigateToRateDialog(navHostController);
            case 19:
                return SettingsNavHostKt$addSettingsNavHost$1$1.navigateToPhone(navHostController);
            case 20:
                return SettingsNavHostKt$addSettingsNavHost$1$1.navigateToChangeEmail(navHostController);
            case 21:
                return SettingsNavHostKt$addSettingsNavHost$1$10.popBackStack(navHostController);
            // Kinds 22 and 23 both call navigateToSettings, on the $2 and $3 classes respectively,
            // and 24 to 28 call navigateBack on $4 through $8.
            case 22:
                return SettingsNavHostKt$addSettingsNavHost$1$2.navigateToSettings(navHostController);
            case 23:
                return SettingsNavHostKt$addSettingsNavHost$1$3.navigateToSettings(navHostController);
            case 24:
                return SettingsNavHostKt$addSettingsNavHost$1$4.navigateBack(navHostController);
            case 25:
                return SettingsNavHostKt$addSettingsNavHost$1$5.navigateBack(navHostController);
            case 26:
                return SettingsNavHostKt$addSettingsNavHost$1$6.navigateBack(navHostController);
            case 27:
                return SettingsNavHostKt$addSettingsNavHost$1$7.navigateBack(navHostController);
            case 28:
                return SettingsNavHostKt$addSettingsNavHost$1$8.navigateBack(navHostController);
            // Kind 29, any larger kind and any negative kind all end here, calling popBackStack on
            // the $9 class.
            default:
                return SettingsNavHostKt$addSettingsNavHost$1$9.popBackStack(navHostController);
        }
    }
}
