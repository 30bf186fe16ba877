/*
 * Holds one MutableState and, when invoked, passes it to one of two static closeDialog handlers
 * chosen by the selector, so a single class can close either dialog variant.
 */
package com.jalrirel.android.oilpage.internal.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class OilMileageEntryInvoker implements Function0 {
    public final MutableState owner;
    public final int selector;

    public OilMileageEntryInvoker(MutableState owner, int i) {
        this.selector = i;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 picks the first handler and any other value picks the second.
        switch (this.selector) {
            case 0:
                return OilMileageEntryDialogKt$OilMileageEntryDialog$1.closeDialog(this.owner);
            default:
                return OilMileageEntryDialogKt$OilMileageEntryDialog$3.closeDialog(this.owner);
        }
    }
}
