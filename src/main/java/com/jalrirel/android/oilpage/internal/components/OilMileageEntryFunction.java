/*
 * Bundles two MutableState holders, a Function1 and a Context into a Function0, so one class can
 * act as either of two submit actions of the mileage entry dialog. The selector chosen at
 * construction decides which static submitEntry receives the four captured values. Both handlers
 * take them in the same order: owner, onChange, context, secondary.
 */
package com.jalrirel.android.oilpage.internal.components;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OilMileageEntryFunction implements Function0 {
    public final Context context;
    public final MutableState owner;
    public final Function1 onChange;
    public final MutableState secondary;
    public final int selector;

    /**
     * The parameter order here (owner, onChange, context, secondary, then selector) differs from
     * the field order and from the sibling function classes, which take the selector first, so
     * callers must match this signature exactly.
     */
    public OilMileageEntryFunction(MutableState owner, Function1 onChange, Context context, MutableState secondary, int i) {
        this.selector = i;
        this.owner = owner;
        this.onChange = onChange;
        this.context = context;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only selector 0 reaches the first submitEntry, and every other value reaches the second,
        // so the switch covers every int.
        switch (this.selector) {
            case 0: {
                Context context = this.context;
                MutableState secondary = this.secondary;
                MutableState owner = this.owner;
                Function1 onChange = this.onChange;
                return OilMileageEntryDialogKt$OilMileageEntryDialog$1.submitEntry(owner, onChange, context, secondary);
            }
            default: {
                Context context = this.context;
                MutableState secondary = this.secondary;
                MutableState owner = this.owner;
                Function1 onChange = this.onChange;
                return OilMileageEntryDialogKt$OilMileageEntryDialog$3.submitEntry(owner, onChange, context, secondary);
            }
        }
    }
}
