/*
 * Holds an untyped first value and a MutableState and, on invocation, hands both to one of three
 * helpers; kind decides both the helper and how first is cast.
 */
package com.jalrirel.android.settings.ui;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.abtest.AbTest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OverrideDialogThunk implements Function0 {
    public final int kind;
    public final Object first;
    public final MutableState second;

    public OverrideDialogThunk(Object obj, MutableState state, int i) {
        this.kind = i;
        this.first = obj;
        this.second = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // first must be a Function1 for kinds 0 and 1 and an AbTest for any other kind; a mismatch
        // throws ClassCastException when invoked, not at construction.
        switch (this.kind) {
            case 0: {
                Function1 function1 = (Function1) this.first;
                MutableState state = this.second;
                return ServerOverrideDialogKt$ServerOverrideDialog$6.setCustomServer(state, function1);
            }
            case 1: {
                Function1 function1 = (Function1) this.first;
                MutableState state = this.second;
                return VinOverrideDialogKt$VinOverrideDialog$6.submitForcedVin(state, function1);
            }
            default: {
                AbTest abTest = (AbTest) this.first;
                MutableState state = this.second;
                // Argument order flips here, with first ahead of the state, unlike the two
                // override branches above.
                return DebugModePageKt$AbTestingSection$5$1.selectTest(abTest, state);
            }
        }
    }
}
