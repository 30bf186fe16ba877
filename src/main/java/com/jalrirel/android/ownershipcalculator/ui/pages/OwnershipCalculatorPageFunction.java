/*
 * Turns a back press on either the ownership calculator page or the vehicle picker page into a
 * Function0 call on the captured OnBackPressedDispatcher. Selector 0 routes to the calculator page
 * handler and any other value routes to the picker handler.
 */
package com.jalrirel.android.ownershipcalculator.ui.pages;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

public final class OwnershipCalculatorPageFunction implements Function0 {
    public final OnBackPressedDispatcher page;
    public final int selector;

    public OwnershipCalculatorPageFunction(OnBackPressedDispatcher page, int i) {
        this.selector = i;
        this.page = page;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return OwnershipCalculatorPageKt$OwnershipCalculatorPage$2.dispatchBackPress(this.page);
            default:
                return VehiclePickerPageKt$VehiclePickerPage$3.handleBackPressed(this.page);
        }
    }
}
