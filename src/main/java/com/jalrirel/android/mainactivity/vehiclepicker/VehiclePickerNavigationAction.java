package com.jalrirel.android.mainactivity.vehiclepicker;

import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class VehiclePickerNavigationAction implements Function0 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final Object scope;

    public VehiclePickerNavigationAction(int selector, Object scope) {
        this.selector = selector;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        Object scope = this.scope;
        // Selectors 0 and 1 need scope to be a NavHostController; every other value needs a MutableState. A wrong type
        // throws ClassCastException when invoke() runs.
        switch (selector) {
            case 0:
                return VehiclePickerNavigationKt$addVehiclePickerNavHost$1.navigate((NavHostController) scope);
            case 1:
                return VehiclePickerNavigationKt$addVehiclePickerNavHost$4.navigate((NavHostController) scope);
            default:
                return VehiclePickerSheetKt$VehiclePickerSheet$1$3$1$1.invokeAction((MutableState) scope);
        }
    }
}
