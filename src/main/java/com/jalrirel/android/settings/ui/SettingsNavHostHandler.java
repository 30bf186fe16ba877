/*
 * Adapts a one-argument callback onto a captured SettingsViewModel. Kinds 0 and 1 treat the
 * argument as a Boolean and every other kind as a String, then forward it with the view model to
 * one of five helpers across three SettingsNavHostKt classes.
 */
package com.jalrirel.android.settings.ui;

import com.jalrirel.android.settings.ui.SettingsViewModel;

import kotlin.jvm.functions.Function1;

public final class SettingsNavHostHandler implements Function1 {
    public final int kind;
    public final SettingsViewModel first;

    public SettingsNavHostHandler(int i, SettingsViewModel viewModel) {
        this.kind = i;
        this.first = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // These locals are declared outside the switch so each case can assign the one it needs;
        // no value carries over from one invocation to the next.
        boolean booleanValue;
        String str;
        switch (this.kind) {
            case 0: {
                // Unboxing means a null argument throws NullPointerException here, while a
                // non-Boolean throws ClassCastException.
                booleanValue = ((Boolean) obj).booleanValue();
                SettingsViewModel viewModel = this.first;
                return SettingsNavHostKt$addSettingsNavHost$1$1.onBluetoothClassicChanged(viewModel, booleanValue);
            }
            case 1: {
                booleanValue = ((Boolean) obj).booleanValue();
                SettingsViewModel viewModel = this.first;
                return SettingsNavHostKt$addSettingsNavHost$1$1.onMileageUnitChanged(viewModel, booleanValue);
            }
            case 2: {
                // A null argument passes this cast and reaches onZipEntered as null.
                str = (String) obj;
                SettingsViewModel viewModel = this.first;
                return SettingsNavHostKt$addSettingsNavHost$1$1.onZipEntered(viewModel, str);
            }
            case 3: {
                str = (String) obj;
                SettingsViewModel viewModel = this.first;
                return SettingsNavHostKt$addSettingsNavHost$1$2.submitPhoneNumber(viewModel, str);
            }
            default: {
                str = (String) obj;
                SettingsViewModel viewModel = this.first;
                return SettingsNavHostKt$addSettingsNavHost$1$3.submitName(viewModel, str);
            }
        }
    }
}
